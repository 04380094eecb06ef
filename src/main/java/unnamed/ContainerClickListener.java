package unnamed;

import android.view.View;

/**
 * A tap on an "add to private folder" row or its check box area flips the row's check box.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final PrivateFolderAdapter.ItemViewHolder holder;

    public ContainerClickListener(PrivateFolderAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Flips through setChecked, so the box's change listener runs just as for a direct tap.
        holder.selectBox.setChecked(!holder.selectBox.isChecked());
    }
}
