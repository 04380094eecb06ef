/*
 * Long-press handler for one media list row that puts the hosting PrivateFileListFragment into
 * selection mode and toggles the row's PrivateFileItem. It consumes the press only when the toggle
 * reports success, and then tells the bound view holder through onSelected.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * 长按监听器
 */
public class LongPressActionListener implements View.OnLongClickListener {
    public final PrivateFileItem item;
    public final SelectionHost host;
    public final MediaListAdapter.MediaViewHolder listener;
    public final int position;

    public LongPressActionListener(MediaListAdapter.MediaViewHolder listener, SelectionHost host, PrivateFileItem item, int position) {
        this.listener = listener;
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no host the long press is not consumed and returns false; a non-null host is cast
        // to PrivateFileListFragment, so any other host type throws.
        if (host != null) {
            final PrivateFileItem item = this.item;

            PrivateFileListFragment fragment = (PrivateFileListFragment) host;
            FragmentActivity activity = fragment.getActivity();
            boolean success = false;
            // Unless ActivityUtils reports the activity as alive, nothing is started or toggled
            // and success stays false.
            if (ActivityUtils.isAlive(activity)) {
                // Action mode is started at most once, with the fragment as its callback, and only
                // from an AppCompatActivity; an existing mode is reused for later long presses.
                if (fragment.actionMode == null && activity instanceof AppCompatActivity) {
                    fragment.actionMode = ((AppCompatActivity) activity).startSupportActionMode(fragment);
                }

                if (fragment.actionMode != null) {
                    success = fragment.toggleItemSelection(item);
                }
            }

            if (success) {
                listener.onSelected(this.item);
                return true;
            }
        }

        return false;
    }
}
