package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a folder row of the picker's downloads list: a tap opens it, the check box queues all of
 * it.
 */
public class FolderItemBinder extends RecyclerItemAdapter<FolderItemWrapper, FileItemViewHolder> {
    public final ItemClickListener listener;

    public FolderItemBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FileItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FileItemViewHolder(inflater.inflate(LayoutRes.item_folders, parent, false));
    }

    @Override
    public void bindViewHolder(final FileItemViewHolder holder, final FolderItemWrapper item) {
        holder.nameView.setText(item.item.name);
        holder.icon.setImageResource(DrawableRes.mxskin__folder__light);
        // The check box shows item.item.enabled, so a recycled row is reset from the data on each
        // bind.
        holder.checkBox.setChecked(item.item.enabled);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the click has already toggled the box. The row's current position is
                // passed along with the new state.
                item.item.enabled = holder.checkBox.isChecked();
                listener.onItemCheckChanged(item, holder.getAdapterPosition(), item.item.enabled);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION (-1) while the row is being removed;
                // listeners get it unchanged.
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }
}
