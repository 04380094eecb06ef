package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an SMB folder in list form; a tap on a row goes to listener.onItemAction.
 */
public class FileListAdapter2 extends RecyclerView.Adapter<FileListAdapter2.RowHolder> {
    public ServerListView listener;
    public List<ServerEntryHolder> items = new ArrayList<>(1);

    public FileListAdapter2(ServerListView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.remote_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ServerEntryHolder entry = items.get(position);
        // The click handler reads these fields, so each bind refreshes them for the row now shown.
        holder.item = entry;
        holder.position = position;
        holder.titleView.setText(entry.title);
        // Type 1 shows the folder icon. Any other type shows the video icon.
        holder.iconView.setImageResource(entry.type == 1 ? DrawableIds.ic_remote_folder : DrawableIds.ic_remote_video);
    }

    /**
     * Not static, so the click handler can reach the adapter's listener.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ServerEntryHolder item;
        public int position;

        public RowHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.title);
            iconView = view.findViewById(ViewIds.icon);
            // Set once per holder and reused across binds. Taps are ignored while listener is
            // null. The action is always 0.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemAction(position, item, 0);
                }
            });
        }
    }
}
