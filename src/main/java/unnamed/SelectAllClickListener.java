/*
 * Click handler that flips the activity's select-all checkbox, copies the new state onto every
 * playlist item, then refreshes the list and the selection count.
 */
package unnamed;

import android.view.View;

import com.torvonex.playlist.VideoPlaylistDetailActivity;

import java.util.Iterator;

public class SelectAllClickListener implements View.OnClickListener {

    public final VideoPlaylistDetailActivity activity;

    public SelectAllClickListener(VideoPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checked = !this.activity.selectAllCheckBox.isChecked();
        this.activity.selectAllCheckBox.setChecked(checked);
        Iterator iterator = this.activity.items.iterator();

        while (iterator.hasNext()) {
            ((PlaylistItem)iterator.next()).checked = checked;
        }

        // The payload tells the adapter's bind what changed, so every row can update just its
        // checkbox. The count then becomes the item total or zero.
        this.activity.adapter.notifyItemRangeChanged(0,
                this.activity.items.size(), "checkBoxPayload");
        this.activity.updateSelectionCount(checked ? this.activity.items.size() : 0);
    }
}
