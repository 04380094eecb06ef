/*
 * Recycler adapter that binds CacheEntry items into VideoViewHolder rows showing the name and
 * formatted size. Row taps go to an optional ItemClickListener together with the position captured
 * at bind time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.view.SkinTextView;

public class VideoListAdapter extends RecyclerItemAdapter {
    public ItemClickListener clickListener;

    public VideoListAdapter(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object person) {
        // The holder must be a VideoViewHolder and the item a CacheEntry, or these casts throw
        // ClassCastException.
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.bind((CacheEntry) person, viewHolder.getItemPosition());
    }

    public class VideoViewHolder<T extends CacheEntry> extends ItemListAdapter.BaseHolder {

        public Context context;
        public ImageView thumbnail;
        public SkinTextView videoName;
        public SkinTextView downloadSize;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            context = itemView.getContext();
            thumbnail = itemView.findViewById(ViewIds2.thumbnail);
            videoName = itemView.findViewById(ViewIds2.video_name);
            downloadSize = itemView.findViewById(ViewIds2.download_size);
        }

        public void bind(final T item, final int position) {
            if (item == null) {
                // A null item leaves the row's views as they were from the previous bind.
                return;
            }
            TransferUtils.setTextOrHide(videoName, item.name);
            // The raw size goes through TransferUtils.formatSize with the holder's context before
            // it is shown.
            String sizeText = TransferUtils.formatSize(context, item.size);
            TransferUtils.setTextOrHide(downloadSize, sizeText);

            if (clickListener != null) {
                rootView.setOnClickListener(view -> {
                    // clickListener is read again when the tap happens, so clearing it after
                    // binding stops the callback. position stays the value captured at bind.
                    ItemClickListener l = clickListener;
                    if (l != null) l.onItemClick(item, position);
                });
            }
        }

    }
}
