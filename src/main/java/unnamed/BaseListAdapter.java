package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of the file picker (folders, files or apps): a row per node, with its name, a check box
 * for queueing it for sending, and a tap that the listener handles.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<FileItemViewHolder> {
    public final Context context;
    /**
     * Not final so the list can be replaced; null counts as an empty list.
     */
    public List<ConfigNode> items;
    public final ItemClickListener listener;
    public final int type;

    public BaseListAdapter(Context context, List<ConfigNode> items, ItemClickListener listener, int type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    public abstract int getItemLayout();

    public abstract void bindItem(ConfigNode node, FileItemViewHolder holder);

    /**
     * Shows whether the node is queued for sending, beyond the check box itself.
     */
    public void bindCheckBox(FileItemViewHolder holder, ConfigNode node, boolean checked) {
    }

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new FileItemViewHolder(LayoutInflater.from(context).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(final FileItemViewHolder holder, int position) {
        final ConfigNode node = items.get(position);
        if (holder.nameView != null) {
            holder.nameView.setText(node.name);
        }
        bindItem(node, holder);
        if (holder.checkBox != null) {
            // optional holds the queued state. setChecked does not fire the click listener below.
            holder.checkBox.setChecked(node.optional);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The node is toggled before the listener is told, so the listener sees the
                    // new state.
                    node.optional = !node.optional;
                    bindCheckBox(holder, node, node.optional);
                    // getAdapterPosition is read at tap time and is -1 (NO_POSITION) while the row
                    // is being removed.
                    listener.onItemCheckChanged(node, holder.getAdapterPosition(), node.optional);
                }
            });
        }
        // Runs on every bind, so a recycled row does not keep the previous node's state.
        bindCheckBox(holder, node, node.optional);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(node, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
