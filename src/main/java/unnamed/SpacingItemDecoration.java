package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around list items (left, top, right, bottom); the first and the last item take their own
 * outer spacing instead.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int left, top, right, bottom;
    public final int firstLeft, firstTop, lastRight, lastBottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom, int firstLeft, int firstTop, int lastRight, int lastBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstLeft = firstLeft;
        this.firstTop = firstTop;
        this.lastRight = lastRight;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(position == 0 ? firstLeft : left, position == 0 ? firstTop : top,
                position == count - 1 ? lastRight : right, position == count - 1 ? lastBottom : bottom);
    }
}
