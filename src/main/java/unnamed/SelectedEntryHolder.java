package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the "selected files" dialog: name, size and the button that takes it off the queue.
 */
public class SelectedEntryHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final ImageView clearView;

    public SelectedEntryHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(ViewIds2.tv_name);
        sizeView = itemView.findViewById(ViewIds2.tv_size);
        clearView = itemView.findViewById(ViewIds2.clear_icon);
    }

    public void bind(final Object item, String name, long size, int clearIcon, final ItemClickListener listener) {
        nameView.setText(name);
        sizeView.setText(TransferUtils.formatBytes(size));
        clearView.setImageResource(clearIcon);
        // Replaced on each bind, so a recycled row acts on its current item.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time. It is RecyclerView.NO_POSITION (-1) while
                // the row is not bound to a position.
                listener.onItemClick(item, getAdapterPosition());
            }
        });
    }
}
