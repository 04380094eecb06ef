/*
 * Binds playlist video entries into selectable rows. bindViewHolder fills in the title and
 * duration, clears the recycled thumbnail, tags the thumbnail view with the position and item, and
 * starts an async art load. The holder then either shows the art or asks the ScrollController to
 * scan the file, and scan results come back through onThumbnailLoaded. Both paths use the view tag
 * to drop results for a row that has since been rebound. Row clicks toggle the item's checked flag
 * and push the new selection count to the AddToVideoPlaylistDialog listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class VideoItemBinder extends RecyclerItemAdapter {

    public Listener listener;
    public Context context;
    public ScrollController callback;

    public VideoItemBinder(Context context, Listener listener, ScrollController callback) {
        this.listener = listener;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(LayoutIds.item_playlist_video, parent, false);
        return new VideoViewHolder(root);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object object) {
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        final PlaylistItem item = (PlaylistItem) object;
        // The position is captured once at bind time; the async callbacks below compare against
        // this value, not the holder's current position.
        int pos = holder.getAdapterPosition();
        holder.titleView.setText(item.file.getName());
        if (item.file.duration > 0) {
            holder.descView.setText(AppUtils.formatDuration(context, item.file.duration));
        } else {
            holder.descView.setText("");
        }
        // Reset before the async load so a recycled view doesn't show the previous item's art
        // while it waits.
        holder.thumbView.setImageDrawable(null);
        holder.moreButton.setVisibility(View.GONE);

        // The tag pairs this bind's position with its item; applyThumbnail and onThumbnailLoaded
        // check it to ignore results that belong to an earlier bind.
        holder.thumbView.setTag(new Pair<>(pos, item));
        AppUtils.loadAlbumArtAsync(context, item.existing, item.file, (thumbnail, payload) -> {
            holder.onImageResult(item, pos, thumbnail, payload);
        }, pos);

        holder.checkBox.setButtonDrawable(SkinManager.getThemeColor(DrawableIds.mxskin__check_box_button__light));
        holder.checkBox.setVisibility(View.VISIBLE);
        // Hidden items get the disabled background and no click listener, so they cannot be
        // toggled, and their checkbox state is left as it was.
        if (item.hidden) {
            holder.checkBox.setEnabled(false);
            holder.itemView.setBackgroundResource(SkinManager.getThemeColor(ColorResources.mxskin__disable_item_bg__light));
            holder.itemView.setOnClickListener(null);
        } else {
            holder.checkBox.setEnabled(true);
            if (item.checked) {
                holder.checkBox.setChecked(true);
                holder.itemView.setBackgroundResource(SkinManager.getThemeColor(ColorResources.mxskin__disable_item_bg__light));
            } else {
                holder.checkBox.setChecked(false);
                holder.itemView.setBackgroundResource(ColorResources.transparent);
            }
            holder.itemView.setOnClickListener(view -> holder.toggleSelection(item, view));
        }
    }

    public interface Listener {
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements ScanResultListener {

        public TextView titleView;
        public TextView descView;
        public ImageView thumbView;
        public CheckBox checkBox;
        public ImageView moreButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.tv_name);
            descView = (TextView) itemView.findViewById(ViewIds.tv_desc);
            thumbView = (ImageView) itemView.findViewById(ViewIds.iv_avatar);
            checkBox = (CheckBox) itemView.findViewById(ViewIds.check_box);
            moreButton = (ImageView) itemView.findViewById(ViewIds.iv_more);
        }

        public final void applyThumbnail(Drawable thumbnail, int position) {
            // Drops a thumbnail whose position no longer matches the tag, which means the row was
            // rebound while the art was loading.
            Pair<Integer, PlaylistItem> data = (Pair<Integer, PlaylistItem>) thumbView.getTag();
            if (data.first == position) {
                thumbView.setImageDrawable(thumbnail);
            }
        }

        @Override
        public void onThumbnailLoaded(ListenerContract.ScanResult data) {
            // The scan result's tag carries the position it was requested for; if that differs
            // from the view tag, the row has moved on and the result is ignored.
            int pos = (Integer) data.tag;
            Pair<Integer, PlaylistItem> state = (Pair<Integer, PlaylistItem>) thumbView.getTag();
            if (state.first == pos) {
                PlaylistItem item = state.second;
                if (data.duration > 0) {
                    // Stores the scanned duration on the file so later binds can show it directly.
                    item.file.duration = data.duration;
                    descView.setText(AppUtils.formatDuration(VideoItemBinder.this.context, item.file.duration));
                }

                AppUtils.loadAlbumArtAsync(VideoItemBinder.this.context, item.existing, item.file, (thumbnail, payload) -> {
                    int position = (int) payload;
                    applyThumbnail(thumbnail, position);
                }, pos);
            }
        }

        /**
         * Called from the bind-time load. A thumbnail is applied only if its position still
         * matches, and a scan is requested whenever the art is missing or the duration is still 0,
         * so a row can be scanned even when its art did load.
         */
        public void onImageResult(PlaylistItem item, int pos, Drawable thumbnail, Object payload) {
            if (thumbnail != null) {
                int position = (int) payload;
                applyThumbnail(thumbnail, position);
            }
            // Request a scan when the thumbnail or the duration is missing
            if (thumbnail == null || item.file.duration == 0) {
                callback.scan(item, pos);
            }
        }

        public void toggleSelection(PlaylistItem item, View v) {
            item.checked = !item.checked;
            if (item.checked) {
                checkBox.setChecked(true);
                itemView.setBackgroundResource(SkinManager.getThemeColor(ColorResources.mxskin__disable_item_bg__light));
            } else {
                checkBox.setChecked(false);
                itemView.setBackgroundResource(ColorResources.transparent);
            }
            // With a listener, the count is kept by moving dialog.selectedCount up or down by one
            // per toggle rather than recounting items, so it stays correct only if every toggle
            // passes through here.
            if (listener != null) {
                AddToVideoPlaylistDialog dialog = (AddToVideoPlaylistDialog) listener;
                int selectedCount;
                if (item.checked) {
                    selectedCount = dialog.selectedCount + 1;
                } else {
                    selectedCount = dialog.selectedCount - 1;
                }
                dialog.selectedCount = selectedCount;
                // The confirm image shows only while at least one item is selected; for example,
                // unchecking the last item takes the count from 1 to 0 and hides it.
                if (selectedCount > 0) {
                    dialog.okImage.setVisibility(View.VISIBLE);
                } else {
                    dialog.okImage.setVisibility(View.INVISIBLE);
                }
                dialog.updateTitle();
            }
        }
    }
}
