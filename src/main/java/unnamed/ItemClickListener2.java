package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "more" button of a private file: the file's own unlock / delete / properties menu.
 */
public class ItemClickListener2 implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final MediaListAdapter.MediaViewHolder holder;
    public final PrivateFileItem item;
    public final SelectionHost callback;
    public final FragmentManager fragmentManager;

    public ItemClickListener2(MediaListAdapter.MediaViewHolder holder, PrivateFileItem item, SelectionHost callback, FragmentManager fragmentManager) {
        this.holder = holder;
        this.item = item;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        // A new menu is built on each tap, anchored to the tapped button.
        PopupMenu menu = new PopupMenu(v.getContext(), v);
        menu.inflate(ResourceIds.private_action_mode);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The callback must be a PrivateFileListFragment; any other SelectionHost throws
        // ClassCastException here.
        PrivateFileListFragment fragment = (PrivateFileListFragment) callback;
        Activity activity = fragment.getActivity();
        // When the activity is gone, the click is reported as not handled.
        if (!ActivityUtils.isAlive(activity)) {
            return false;
        }
        // The presenter's unlock and delete take a list. This one holds only this file and, being
        // an ArrayList, can be changed.
        List<PrivateFileItem> items = new ArrayList<>(Collections.singletonList(item));
        int id = menuItem.getItemId();
        if (id == ViewIds.un_lock) {
            fragment.presenter.confirmUnlock(activity, fragment, items, fragment);
        } else if (id == ViewIds.delete) {
            fragment.presenter.confirmDelete(items);
        } else if (id == ViewIds.properties) {
            fragment.presenter.unlockFile(activity, item, AppUtils.getFileDisplayName(item));
        } else {
            return false;
        }
        return true;
    }
}
