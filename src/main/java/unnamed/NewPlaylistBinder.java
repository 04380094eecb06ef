package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "new playlist" row heading the playlist lists; a tap asks the listener to create one.
 */
public class NewPlaylistBinder extends RecyclerItemAdapter {
    public final NewPlaylistListener listener;

    public NewPlaylistBinder(NewPlaylistListener listener) {
        this.listener = listener;
    }

    public interface NewPlaylistListener {
        void showCreateDialog();
    }

    /**
     * Marker item; its row binds no data.
     */
    public static class NewPlaylistItem {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(inflater.inflate(LayoutIds.item_new_playlist, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The click listener is set again on each bind; the item is not read.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showCreateDialog();
            }
        });
    }
}
