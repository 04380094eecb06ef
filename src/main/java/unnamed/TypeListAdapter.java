package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The photos page of the picker: one row per folder, with its first photo and photo count.
 */
public class TypeListAdapter extends BaseListAdapter {
    public TypeListAdapter(Context context, List<ConfigNode> items, ItemClickListener listener, int type) {
        super(context, items, listener, type);
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_folders;
    }

    @Override
    public void bindItem(ConfigNode node, FileItemViewHolder holder) {
        // A folder with no photos loads no image; its first photo stands for the folder.
        if (!node.attributes.isEmpty()) {
            ImageLoader.getInstance().displayImage("file://" + node.attributes.get(0).filePath, holder.icon, TransferUtils.createRectangleImageOptions());
        }
        // The count shown is the number of attributes, one per photo.
        holder.sizeView.setText(String.valueOf(node.attributes.size()));
    }
}
