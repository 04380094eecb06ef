/*
 * Binds rows of folders and files for a download list. Top-level folder entries show a folder icon
 * and a count of their videos. Deeper file entries show a thumbnail loaded from their first
 * attribute's file path and that attribute's size as text.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.List;

public class DownloadListAdapter extends BaseListAdapter {

    public DownloadListAdapter(Context context, List<ConfigNode> fileItems, ItemClickListener itemClickListener, int type) {
        super(context, fileItems, itemClickListener, type);
    }

    @Override
    public int getItemLayout() {
        // The first item's depth picks one layout for the whole list, so the list must not be
        // empty or get(0) throws.
        if (items.get(0).depth == 0)
            return R.layout.item_folders;
        return R.layout.item_files;
    }

    @Override
    public void bindItem(ConfigNode fileItem, FileItemViewHolder itemHolder) {

        String sizeNoitemString;
        TextView itemView;
        if (fileItem.depth == 0) {
            List<?> children;
            // The entry whose name equals the localized download folder label counts the shared
            // transfer queue's children; any other folder counts its own attributes.
            if (fileItem.name.equals(context.getString(R.string.folder_download))) {
                itemHolder.icon.setImageResource(R.drawable.mxskin__ic_folder__light);
                children = ActionActivity.transferQueue.children;
            } else {
                itemHolder.icon.setImageResource(R.drawable.mxskin__folder__light);
                children = fileItem.attributes;
            }
            int childrenSize = children.size();
            // For example, a folder holding 3 children passes 3 both as the plural quantity and as
            // the format argument, giving the 3-videos form of the string.
            sizeNoitemString = StringFormatter.getQuantityString(R.plurals.mxshare_video_counts, childrenSize, new Object[]{childrenSize});
            itemView = itemHolder.sizeView;
        } else {
            // Returns with neither the icon nor the size text set when the entry has no
            // attributes.
            if (fileItem.attributes == null || fileItem.attributes.isEmpty())
                return;
            itemView = itemHolder.sizeView;
            // type 2 gets the video thumbnail options, type 3 the audio ones
            if (fileItem.attributes.get(0).fileType == 2) {
                ImageLoader.getInstance().displayImage(StringUtils.newBuilder("file://").append(fileItem.attributes.get(0).filePath).toString(), itemHolder.icon, TransferUtils.createVideoImageOptions());
            } else if (fileItem.attributes.get(0).fileType == 3) {
                ImageLoader.getInstance().displayImage(StringUtils.newBuilder("file://").append(fileItem.attributes.get(0).filePath).toString(), itemHolder.icon, TransferUtils.createAudioImageOptions());
            }
            // Size text comes from the first attribute only; for example a size of 1048576 bytes
            // is passed to formatBytes as is.
            sizeNoitemString = TransferUtils.formatBytes(fileItem.attributes.get(0).size);
        }
        itemView.setText(sizeNoitemString);
    }

    @Override
    public void bindCheckBox(FileItemViewHolder holder, ConfigNode fileItem, boolean isCheckBoxCheck) {
    }
}
