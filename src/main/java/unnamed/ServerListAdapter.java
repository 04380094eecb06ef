package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved SMB servers: a tap opens one (onEntrySelected), its "more" button asks for the
 * server's options (onItemAction with action 2).
 */
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerHolder> {
    public final ServerListFragment fragment;
    public List<ServerEntry> items = new ArrayList<>(1);

    public ServerListAdapter(ServerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.remote_server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerHolder holder, int position) {
        ServerEntry entry = items.get(position);
        holder.entry = entry;
        holder.position = position;
        holder.nameView.setText(entry.name);
        holder.hostView.setText(entry.host + "/" + android.net.Uri.decode(entry.share));
    }

    public class ServerHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView hostView;
        public ServerEntry entry;
        public int position;

        public ServerHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.title);
            hostView = view.findViewById(ViewIds.subtitle);
            view.setOnClickListener(v -> fragment.onEntrySelected(entry));
            view.findViewById(ViewIds.smb_more).setOnClickListener(v -> fragment.onItemAction(position, entry, 2));
        }
    }
}
