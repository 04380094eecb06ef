/*
 * Binds media items to rows of a RecyclerView list in which the user picks files. Each row shows a
 * thumbnail, a name, a size and a checkbox. createViewHolder inflates the row layout into an
 * ItemViewHolder that caches the child views. bindViewHolder fills those views from a MediaItem
 * and attaches listeners that report checkbox changes to the selection listener shared by all
 * rows.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvonex.media.MediaExtensions;

public class PrivateFolderAdapter extends RecyclerItemAdapter {

    /**
     * Shared by every row; each bind passes it into that row's SelectChangeListener.
     */
    public SelectionListener<MediaItem> selection;

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView sizeView;
        public final CheckBox selectBox;
        public final View containerView;

        public ItemViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.iv_icon);
            nameView = view.findViewById(ViewIds.tv_name);
            sizeView = view.findViewById(ViewIds.tv_size);
            selectBox = view.findViewById(ViewIds.cb_select);
            containerView = view.findViewById(ViewIds.cb_container);
        }
    }

    public PrivateFolderAdapter(SelectionListener<MediaItem> selection) {
        this.selection = selection;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(LayoutIds.item_private_folder_add_media, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        MediaItem item1 = (MediaItem) item;
        SelectionListener<MediaItem> selection1 = this.selection;

        holder1.sizeView.setText(item1.size);
        holder1.nameView.setText(item1.mediaFile.getName());

        // The listener is cleared before setChecked. Otherwise, restoring a recycled row's state
        // would fire the previous item's listener and report a change the user never made.
        holder1.selectBox.setOnCheckedChangeListener(null);
        holder1.selectBox.setChecked(item1.selected);

        // Builds a file URI for the image loader and decodes its percent-escapes back into plain
        // path characters.
        String uri = Uri.decode(Uri.fromFile(item1.mediaFile.toFile()).toString());

        // A media type equal to 320 picks ImageOptions' audio options; any other type picks its
        // video options.
        ImageLoader.getInstance().displayImage(uri, holder1.iconView,
                MediaExtensions.instance().getType(item1.mediaFile.path) == 320 ?
                        ImageOptions.getAudioOptions() :
                        ImageOptions.getVideoOptions());

        // New listeners are attached on every bind, after the checked state is set, so each one
        // refers to the current holder and item. Clicks on the container and on the whole row use
        // the same handler.
        holder1.selectBox.setOnCheckedChangeListener(new SelectChangeListener(holder1, item1, selection1));
        holder1.containerView.setOnClickListener(new ContainerClickListener(holder1));
        holder1.itemView.setOnClickListener(new ContainerClickListener(holder1));
    }
}
