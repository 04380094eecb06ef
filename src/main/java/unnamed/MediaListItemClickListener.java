/*
 * Click handler for one row of the media list, reading its state from the fragment behind the
 * adapter's listener. Outside action mode a tap opens the row's item, unless thumbnail selection
 * applies and the touch landed left of the thumbnail's right edge. That case, and every tap in
 * action mode, toggles the row's check state instead.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.list.MediaListFragment;
import com.torvonex.videoplayer.list.MediaListItemLayout;

public class MediaListItemClickListener implements View.OnClickListener {

    public final EntryAdapter adapter;

    public final RecyclerView.ViewHolder holder;

    public MediaListItemClickListener(EntryAdapter entryAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = entryAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EntryAdapter.Listener listHost = adapter.listener;
        RecyclerView.ViewHolder viewHolder = this.holder;
        View itemView = viewHolder.itemView;
        int position = viewHolder.getBindingAdapterPosition();
        MediaListFragment fragment = (MediaListFragment) listHost;
        // Clicks that arrive once the fragment's activity is no longer alive are ignored.
        if (MediaListFragment.isAlive(fragment.getActivity())) {
            ActionMode actionMode = fragment.actionMode;
            if (actionMode == null) {
                boolean touchedThumbnail = false;
                // Thumbnail selection needs the setting on, no selection already in progress, a
                // list that is not read-only, and a MediaListItemLayout row whose touching flag is
                // set.
                if (AudioEffectSettings.selectByThumbnail && !fragment.menuController.selecting
                        && itemView instanceof MediaListItemLayout && !fragment.options.readOnly) {
                    MediaListItemLayout layout = (MediaListItemLayout) itemView;
                    if (layout.touching) {
                        View thumbnail = layout.findViewById(R.id.thumb);
                        int width;
                        if (thumbnail != null) {
                            width = thumbnail.getWidth();
                        } else {
                            width = 0;
                        }
                        // A missing or zero-width thumb view falls back to the icon view; if
                        // neither gives a width, the tap opens the item.
                        if (width == 0) {
                            thumbnail = layout.findViewById(R.id.icon);
                            if (thumbnail != null) {
                                width = thumbnail.getWidth();
                            }
                        }
                        if (width > 0) {
                            if (layout.coords == null) {
                                layout.coords = new int[2];
                            }
                            // The view's screen x plus its width is the cut-off: with the view at
                            // x 16 and width 64, a touch-down at 70 selects, one at 90 opens.
                            thumbnail.getLocationOnScreen(layout.coords);
                            // A touch left of the thumbnail's right edge toggles selection instead of opening
                            if (layout.touchDownX < layout.coords[0] + width) {
                                touchedThumbnail = true;
                            }
                        }
                    }
                }
                if (!touchedThumbnail) {
                    MediaListItem item = (MediaListItem) itemView.getTag();
                    // The position is recorded on the fragment before opening; a row without a
                    // MediaListItem tag only records it.
                    fragment.clickedPosition = position;
                    if (item != null) {
                        item.open();
                    }
                    return;
                }
            }
            fragment.setChecked(position, !fragment.menuController.isChecked(position));
        }
    }
}
