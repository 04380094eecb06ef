package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * 长按监听器
 */
public class LongPressActionListener implements View.OnLongClickListener {
    /**
     * Holds what one long press needs, so the row's item and position are fixed when this listener
     * is created.
     */
    public final SelectableItem item;
    public final SelectionHost host;
    public final SelectionAdapter.SelectionCallback listener;
    public final int position;

    public LongPressActionListener(SelectionAdapter.SelectionCallback listener, SelectionHost host, SelectableItem item, int position) {
        this.listener = listener;
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no host the long press is not consumed and returns false; a non-null host is cast
        // to SelectionFragment, so any other host type throws.
        if (host != null) {
            final SelectableItem item = this.item;

            SelectionFragment fragment = (SelectionFragment) host;
            FragmentActivity activity = fragment.getActivity();
            boolean success = false;
            if (ActivityUtils.isAlive(activity)) {
                // Action mode is only started when none is active and the activity can start it;
                // otherwise the existing mode is reused.
                if (fragment.actionMode == null && activity instanceof ActionModeHost) {
                    fragment.actionMode = ((ActionModeHost) activity).startSupportActionMode(fragment);
                }

                // The item is toggled only while action mode is active, and the selection callback
                // fires only when the toggle reports success.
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
