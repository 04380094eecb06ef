package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The apps page of the picker: a grid of installed apps, each with its icon.
 */
public class TypeGridAdapter extends BaseListAdapter {
    public final int spacing;

    public TypeGridAdapter(Context context, List<ConfigNode> items, ItemClickListener listener, int type) {
        super(context, items, listener, type);
        // Scales with screen width as 8 parts in 362; a 1080-pixel-wide screen gives 1080*8/362 =
        // 23 pixels after integer division.
        spacing = context.getResources().getDisplayMetrics().widthPixels * 8 / 362;
    }

    @Override
    public int getItemLayout() {
        return LayoutRes.item_app_grid;
    }

    @Override
    public void bindItem(ConfigNode node, FileItemViewHolder holder) {
        // Expects at least one attribute per node; only the first is shown.
        FileItem3 app = node.attributes.get(0);
        holder.icon.setImageBitmap(app.bitmap);
        // The grid layout may have no size view.
        if (holder.sizeView != null) {
            holder.sizeView.setText(TransferUtils.formatBytes(app.size));
        }
    }
}
