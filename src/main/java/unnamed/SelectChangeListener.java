package unnamed;

import android.widget.CompoundButton;

/**
 * The check box of one "add to private folder" row: marks the item and tells the host.
 */
public class SelectChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivateFolderAdapter.ItemViewHolder holder;
    public final MediaItem item;
    public final SelectionListener<MediaItem> selection;

    public SelectChangeListener(PrivateFolderAdapter.ItemViewHolder holder, MediaItem item, SelectionListener<MediaItem> selection) {
        this.holder = holder;
        this.item = item;
        this.selection = selection;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The item is marked before the host is told, so the host sees the new state.
        item.selected = isChecked;
        // A row without a host only marks the item.
        if (selection != null) {
            selection.updateSelection(!isChecked);
        }
    }
}
