package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a file row (video, music or other download) of the picker's downloads list: its name and
 * the check box that queues it.
 */
public class FileItemBinder extends RecyclerItemAdapter<ItemWrapper, FileItemViewHolder> {
    public final ItemClickListener listener;

    public FileItemBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FileItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FileItemViewHolder(inflater.inflate(LayoutRes.item_files, parent, false));
    }

    @Override
    public void bindViewHolder(final FileItemViewHolder holder, final ItemWrapper item) {
        final ItemData data = item.getData();
        holder.nameView.setText(nameOf(data));
        // The state is set before the listener is attached. The listener reacts to clicks only, so
        // setChecked never notifies it.
        holder.checkBox.setChecked(data.enabled);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box already shows its new state. Store it in the data before telling the
                // listener.
                data.enabled = holder.checkBox.isChecked();
                // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                listener.onItemCheckChanged(item, holder.getAdapterPosition(), data.enabled);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    public static String nameOf(ItemData data) {
        if (data instanceof FileItem) return ((FileItem) data).name;
        if (data instanceof VideoItem) return ((VideoItem) data).name;
        if (data instanceof AudioItem) return ((AudioItem) data).name;
        if (data instanceof FolderItem) return ((FolderItem) data).name;
        // A type not listed above shows an empty name.
        return "";
    }
}
