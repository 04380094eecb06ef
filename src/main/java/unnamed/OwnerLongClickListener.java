/*
 * On a long press of a list row, selects that row in the owning media list. This happens when the
 * activity is valid, the list is unlocked, and the layout has a split bar or an activity toolbar.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.list.MediaListFragment;

public class OwnerLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final EntryAdapter owner;

    public OwnerLongClickListener(EntryAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        EntryAdapter.Listener linster = owner.listener;
        int position = holder.getBindingAdapterPosition();

        // Assumes the adapter's listener is a MediaListFragment; any other listener type throws
        // ClassCastException.
        MediaListFragment fragment = (MediaListFragment) linster;
        if (MediaListFragment.isValid(fragment.getActivity())) {
            if (!fragment.state.locked) {
                ViewGroup splitbar = (ViewGroup) fragment.getActivity().findViewById(android.R.id.content);
                if ((Toolbar) splitbar.findViewById(ViewIds.splitbar) != null || (ViewGroup) splitbar.findViewById(ViewIds.toolbar_activity_layout) != null) {
                    fragment.select(position, true);
                }
            }
        }

        // Always consumes the long press, even when nothing gets selected.
        return true;
    }
}
