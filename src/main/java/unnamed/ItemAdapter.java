/*
 * Shows server entries in a RecyclerView, choosing a file, directory or title card layout from
 * each entry's viewType. Each holder keeps its bound entry so that a tap can report it to the
 * ServerListView listener, while title cards drop that tap handling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    public ServerListView listener;
    public List<ServerEntryHolder> items = new ArrayList(1);
    static final int TYPE_FILE = 0;

    public ItemAdapter (ServerListView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list report TYPE_FILE instead of throwing.
        if (position >= items.size()) {
            return TYPE_FILE;
        }
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        ServerEntryHolder entry = items.get(position);

        itemHolder.item = entry;
        // An empty or missing title leaves the view's current text as it is.
        if (itemHolder.titleView != null && entry != null && !TextUtils.isEmpty(entry.title)) {
            itemHolder.titleView.setText(entry.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 0 inflates the file layout and 1 the directory layout; every other viewType, such as 2,
        // gets a title card.
        if (viewType == 0) {
            holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_grid_file, parent, false));
        } else if (viewType == 1) {
            holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_grid_dir, parent, false));
        } else {
            holder = new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_card_title, parent, false));
        }
        return holder;
    }

    public class TitleHolder extends ItemHolder {
        public TitleHolder(View view) {
            super(view);
            // Runs after the ItemHolder constructor has installed its click listener, so this
            // removes it and title cards ignore taps.
            view.setOnClickListener(null);

        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ServerEntryHolder item;

        public ItemHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServerListView adapter = outer().listener;
                    if (null != adapter) {
                        // Reports the entry from the last onBindViewHolder, or null if this holder
                        // was never bound; both other arguments are fixed at 0.
                        adapter.onItemAction(0, item, 0);
                    }
                }
            });
        }

        final ItemAdapter outer() { return ItemAdapter.this; }
    }
}
