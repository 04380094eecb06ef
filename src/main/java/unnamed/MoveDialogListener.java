package unnamed;

import com.torvonex.videoplayer.list.MediaListFragment;
import com.torvonex.videoplayer.list.MoveDialogLayout;

/** What the move panel acts on: the items, whether they are moved or copied, and the panel. */
public class MoveDialogListener implements MoveDialogLayout.ClickListener {
    /**
     * The move dialog that the panel's clicks act through.
     */
    public final MediaListFragment.MoveDialog owner;
    public final MediaListItem[] items;
    /**
     * True moves the items; false copies them.
     */
    public final boolean isMove;

    public MoveDialogListener(MediaListFragment.MoveDialog owner, MediaListItem[] items, boolean isMove) {
        this.owner = owner;
        this.items = items;
        this.isMove = isMove;
    }
}
