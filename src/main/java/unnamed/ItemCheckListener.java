package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.torvonex.videoplayer.ActivityScreen;

import java.io.File;

/**
 * A tap on a private file: while selecting it flips the file's selection, otherwise it plays the
 * file.
 */
public class ItemCheckListener implements View.OnClickListener {
    public final MediaListAdapter.MediaViewHolder holder;
    public final SelectionHost callback;
    public final PrivateFileItem item;
    public final int fileStatus;

    public ItemCheckListener(MediaListAdapter.MediaViewHolder holder, SelectionHost callback, PrivateFileItem item, int fileStatus) {
        this.holder = holder;
        this.callback = callback;
        this.item = item;
        this.fileStatus = fileStatus;
    }

    @Override
    public void onClick(View v) {
        // The callback must be a PrivateFileListFragment; any other SelectionHost throws
        // ClassCastException here.
        PrivateFileListFragment fragment = (PrivateFileListFragment) callback;
        Activity activity = fragment.getActivity();
        // Taps that arrive after the screen is gone are ignored.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        // An open action mode means selection mode. The row is redrawn only when
        // toggleItemSelection returns true.
        if (fragment.actionMode != null) {
            if (fragment.toggleItemSelection(item)) {
                holder.onSelected(item);
            }
            return;
        }
        Uri uri = Uri.fromFile(new File(item.getPath()));
        // Plays just this file: the playlist holds only its own uri.
        ActivityScreen.launch(activity, uri, new Uri[]{uri}, false, (byte) 0);
    }
}
