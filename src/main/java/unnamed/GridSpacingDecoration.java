package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical grid: every cell gets (left, top, right, bottom) around it, except that the
 * first column's left, the first row's top, the last column's right and the last row's bottom get
 * the edge values.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int left, top, right, bottom;
    public final int edgeLeft, edgeTop, edgeRight, edgeBottom;

    public GridSpacingDecoration(int space) {
        this(space, space, space, space, space, space, space, space);
    }

    public GridSpacingDecoration(int left, int top, int right, int bottom, int edgeLeft, int edgeTop, int edgeRight, int edgeBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.edgeLeft = edgeLeft;
        this.edgeTop = edgeTop;
        this.edgeRight = edgeRight;
        this.edgeBottom = edgeBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and keeps whatever offsets outRect already
        // holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other layout manager is treated as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = state.getItemCount();
        // With 3 columns and 7 items, position 5 is column 2 of row 1, so it gets edgeRight. The
        // last row is 6 / 3 = 2, so only position 6 gets edgeBottom.
        int column = position % spanCount;
        outRect.set(column == 0 ? edgeLeft : left,
                position < spanCount ? edgeTop : top,
                column == spanCount - 1 ? edgeRight : right,
                position / spanCount == (count - 1) / spanCount ? edgeBottom : bottom);
    }
}
