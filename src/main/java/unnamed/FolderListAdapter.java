package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The folders of the save-path chooser.
 */
public class FolderListAdapter extends BaseListAdapter {
    public FolderListAdapter(Context context, List<ConfigNode> items, ItemClickListener listener, int type) {
        super(context, items, listener, type);
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_choose_folder;
    }

    @Override
    public void bindItem(ConfigNode node, FileItemViewHolder holder) {
        // Every row gets the folder icon; nothing else of the row is set here, and node is not
        // read.
        holder.icon.setImageResource(DrawableRes.mxskin__folder__light);
    }
}
