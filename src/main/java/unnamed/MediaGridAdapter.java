/*
 * List adapter for a media grid whose items are ConfigNode entries. Depth 0 entries show as
 * folders with a name and item count. Depth 1 entries show as square tiles whose frame and check
 * mark reflect selection. Tile size and gap scale with the screen width.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class MediaGridAdapter extends BaseListAdapter {
	public int gap;
	public int itemWidth;

	public MediaGridAdapter(Context context, List<ConfigNode> files, ItemClickListener l, int layout) {
		super(context, files, l, layout);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		// Both sizes scale the screen width by a 362-unit design width using integer division. For
		// a 1080 px screen, gap = 8640/362 = 23 and itemWidth = 118800/362 = 328.
		gap = (screenWidth * 8) / 362;
		itemWidth = (screenWidth * 110) / 362;
	}

	@Override
	public int getItemLayout() {
		// Picks the layout from the first item alone, so the list must hold at least one item, and
		// every item is assumed to share that depth.
		return this.items.get(0).depth == 0 ? LayoutIds2.item_image_forder : LayoutIds2.item_image_cb;
	}

	@Override
	public void bindItem(ConfigNode fileNode, FileItemViewHolder holder) {
		// The thumbnail comes from the first attribute's file path. The node must have at least
		// one attribute.
		String uri = StringUtils.newBuilder("file://").append(fileNode.attributes.get(0).filePath).toString();
		TransferUtils.loadImage(this.context, holder.icon, uri, DimenRes.download_video_item_img_width_key, DimenRes.download_video_item_img_height_key, TransferUtils.createVideoImageOptions());
		if (holder.nameView != null) {
			String name = fileNode.name;
			if (name == null) {
				name = "";
			}
			// Shows the name followed by the attribute count in parentheses: a node named Camera
			// with 12 attributes reads "Camera(12)". A null name gives just "(12)".
			holder.nameView.setText(StringUtils.newBuilderPair(name, "(").append(fileNode.attributes.size()).append(")").toString());
		}
		updateItemFrame(holder, fileNode, fileNode.optional);
	}

	@Override
	public void bindCheckBox(FileItemViewHolder holder, ConfigNode fileNode, boolean isSelected) {
		updateItemFrame(holder, fileNode, isSelected);
	}

	public final void updateItemFrame(FileItemViewHolder holder, ConfigNode fileNode, boolean isSelected) {
		// Only depth 1 tiles get sizing and selection styling; folder rows are left unchanged.
		if (fileNode.depth == 1) {
			((FrameLayout) holder.icon.getParent().getParent()).getLayoutParams().width = this.itemWidth;
			((FrameLayout) holder.icon.getParent().getParent()).getLayoutParams().height = this.itemWidth;
			FrameLayout frameLayout = (FrameLayout) holder.icon.getParent().getParent();
			if (isSelected) {
				frameLayout.setBackgroundResource(DrawableRes.image_type_border);
			} else {
				frameLayout.setBackgroundColor(this.context.getResources().getColor(ColorRes.transparent));
			}
			// 0 is View.VISIBLE and 4 is View.INVISIBLE. An unselected tile hides its check box
			// but keeps its space, so the layout does not shift.
			holder.checkBox.setVisibility(isSelected ? 0 : 4);
		}
	}
}
