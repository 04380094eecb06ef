package unnamed;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

/**
 * Taps in a picker page: a folder row opens the folder's files, any other row is checked or
 * unchecked; a checked node's files join the send queue, an unchecked node's leave it.
 */
public class PickItemClickListener extends ItemClickListener {
    public final BaseFragment3 fragment;

    public PickItemClickListener(BaseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        ConfigNode node = (ConfigNode) item;
        if (node.depth == 0) {
            ActionActivity.transferQueue.primary = node;
            ActionActivity.transferQueue.name = node.name;
            new NavigationEvent(3, null).post();
        } else {
            node.optional = !node.optional;
            onItemCheckChanged(node, position, node.optional);
        }
    }

    @Override
    public void onItemCheckChanged(Object item, int position, boolean checked) {
        ConfigNode node = (ConfigNode) item;
        TransferUtils.setGroupChecked(node, checked);
        new SelectionChangedEvent(node).post();
    }
}
