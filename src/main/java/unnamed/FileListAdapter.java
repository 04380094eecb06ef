package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FileListAdapter extends BaseListAdapter {
    public FileListAdapter(Context context, List<ConfigNode> items, ItemClickListener itemClickListener, int selectedItem) {
        super(context, items, itemClickListener, selectedItem);
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_files;
    }

    @Override
    public void bindItem(ConfigNode item, FileItemViewHolder viewHolder) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // attributes must hold at least one entry, since get(0) throws on an empty list.
        String path = item.attributes.get(0).filePath;
        imageLoader.displayImage("file://" + path, viewHolder.icon, TransferUtils.createAudioImageOptions());
    }

    @Override
    public void bindCheckBox(FileItemViewHolder viewHolder, ConfigNode node, boolean hasFile) {
    }
}
