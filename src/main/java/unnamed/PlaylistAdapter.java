/*
 * Fills list rows from Playlist objects with the name, a count-and-duration summary and album art
 * that loads asynchronously. Each row's view holder sends row taps and more-button taps to the
 * shared PlaylistItemListener, and it also receives the art callback. The avatar's tag holds the
 * bound playlist id, so art that arrives after the row is rebound to another playlist is dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PlaylistAdapter extends RecyclerItemAdapter {
    /**
     * Receives every row tap and more-button tap from all holders of this adapter.
     */
    public PlaylistItemListener listener;
    public boolean showMoreButton;
    public Context context;

    /**
     * Shows the more button on every row; the three-argument constructor can hide it.
     */
    public PlaylistAdapter(Context context, PlaylistItemListener listener) {
        this.listener = listener;
        this.context = context;
        showMoreButton = true;
    }

    public PlaylistAdapter(Context context, PlaylistItemListener listener, boolean allowMore) {
        this.listener = listener;
        this.context = context;
        showMoreButton = allowMore;
    }

    public interface PlaylistItemListener {
        void onMoreClick(Playlist playlist);

        void onItemClick(Playlist playlist);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.item_video_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        PlaylistViewHolder hdr = (PlaylistViewHolder) holder;
        Playlist item = (Playlist) data;

        hdr.titleView.setText(item.name);
        hdr.descView.setText(AppUtils.formatPlaylistSummary(context, item.videoCount, item.totalDuration));
        // Stamps the current id so that onResult can tell whether a finished load still belongs to
        // this row.
        hdr.avatarView.setTag(item.id);

        // The load completes later through onResult, with item.id passed back as the
        // token.
        AppUtils.loadPlaylistAlbumArtAsync(context, item, hdr, item.id);

        hdr.itemView.setOnClickListener(v -> hdr.onRootClick(item, v));

        // A hidden button is INVISIBLE rather than GONE, so it keeps its space and the row layout
        // stays the same either way.
        if (showMoreButton) {
            hdr.moreView.setVisibility(View.VISIBLE);
            hdr.moreView.setOnClickListener(v -> hdr.onMoreButtonClick(item, v));
        } else hdr.moreView.setVisibility(View.INVISIBLE);
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements AlbumArtCallback {

        public TextView titleView, descView;
        public ImageView avatarView, moreView;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            titleView = (itemView.findViewById(ViewIds.tv_name));
            descView = (itemView.findViewById(ViewIds.tv_desc));
            avatarView = itemView.findViewById(ViewIds.iv_avatar);
            moreView = itemView.findViewById(ViewIds.iv_more);
        }

        public void onRootClick(Playlist data, View v) {
            listener.onItemClick(data);
        }

        public void onMoreButtonClick(Playlist data, View v) {
            listener.onMoreClick(data);
        }

        @Override
        public void onResult(Drawable drawable, Object token) {
            // Both the token and the tag come from item.id and must be boxed ints. Example: a row
            // bound to id 7 is rebound to id 9 before the id-7 load finishes, so the tag is now 9
            // and the late drawable is ignored.
            int hash = (int) token;
            if ((int) avatarView.getTag() == hash) avatarView.setImageDrawable(drawable);
        }
    }
}
