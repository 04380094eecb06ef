package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.list.MediaListItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The media list's rows: folder rows and file rows, as list rows or grid cards (cardMode). A tap
 * opens the row (MediaListItemClickListener), a long press starts selecting
 * (OwnerLongClickListener), the row's "more" button asks the listener for the item's sheet.
 */
public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The list screen the rows belong to. */
    public interface Listener {
        void onMoreClicked(MediaListItem item);

        boolean isChecked(int position);
    }

    public final Context context;
    public final Listener listener;
    public final List<MediaListItem> items = new ArrayList<>();
    public boolean cardMode;

    public EntryAdapter(Context context, Listener listener, boolean cardMode) {
        this.context = context;
        this.listener = listener;
        this.cardMode = cardMode;
    }

    /**
     * Copies the array's items, so later changes to the array don't reach the list. A null array
     * throws. Every row is redrawn.
     */
    public void setItems(MediaListItem[] list) {
        items.clear();
        for (MediaListItem item : list)
            items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type keeps holders from being reused across item types. The layout itself
        // depends only on cardMode.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(cardMode ? LayoutIds.list_grid_media : LayoutIds.list_row_media, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Listeners are set once per holder and look up the position when clicked, so a recycled
        // holder keeps working.
        view.setOnClickListener(new MediaListItemClickListener(this, holder));
        view.setOnLongClickListener(new OwnerLongClickListener(this, holder));
        View more = view.findViewById(ViewIds.more);
        if (more != null) {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION while the row is being removed or right after a data reset. The
                    // tap is then ignored.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        listener.onMoreClicked(items.get(position));
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaListItem item = items.get(position);
        // Stores the item in the view's tag for listeners that get only the view.
        holder.itemView.setTag(item);
        item.bindThumbnail(holder.itemView);
        // Only MediaListItemLayout rows show the checked state.
        if (holder.itemView instanceof MediaListItemLayout)
            ((MediaListItemLayout) holder.itemView).setChecked(listener.isChecked(position));
    }
}
