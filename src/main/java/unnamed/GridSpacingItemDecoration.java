/*
 * Adds spacing around items of a vertical GridLayoutManager so edge cells get the full spacing and
 * inner edges get half each, so two neighbouring halves add up to the full spacing. Rows come from
 * the span size lookup's group index, and columns from each item's span index and span size. An
 * optional header in the first row gets no vertical spacing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Spacing is applied only through offsets; nothing is drawn.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The list layout gets this decoration too; only a grid is spaced.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // a header item uses the view type Integer.MAX_VALUE
        boolean hasHeader = parent.getAdapter() != null && parent.getAdapter().getItemViewType(0) == Integer.MAX_VALUE;

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION; such views get no offsets.
        if (position == -1) {
            return;
        }

        int spanCount = layoutManager.getSpanCount();
        int totalItems = layoutManager.getItemCount();
        // 1 is RecyclerView.VERTICAL; horizontal grids are left unspaced.
        if (layoutManager.getOrientation() != 1) {
            return;
        }

        if (hasHeader) {
            int currentPosition = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            // With a header, row 0 is the header and row 1 is the first item row, so row 1 gets
            // the full top spacing and later rows get half.
            outRect.top = currentPosition == 0 ? 0 : (currentPosition == 1 ? verticalSpacing : verticalSpacing / 2);

            int investigatedPosition = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            int lastPosition = layoutManager.getSpanSizeLookup().getSpanGroupIndex(totalItems - 1, spanCount);
            // The last row gets the full bottom spacing unless it is the header row.
            outRect.bottom = investigatedPosition == 0 ? 0 : (investigatedPosition == lastPosition ? verticalSpacing : verticalSpacing / 2);

        } else {
            int investigatedPosition = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            // Without a header, the first row gets the full top and the last row the full bottom,
            // while other edges get half; a single row gets the full spacing on both.
            outRect.top = investigatedPosition == 0 ? verticalSpacing : verticalSpacing / 2;

            int lastPosition = layoutManager.getSpanSizeLookup().getSpanGroupIndex(totalItems - 1, spanCount);
            outRect.bottom = investigatedPosition == lastPosition ? verticalSpacing : verticalSpacing / 2;
        }

        int spanUnit = layoutParams.getSpanSize();
        // Full-width items get no side spacing.
        if (spanUnit == spanCount) {
            outRect.left = 0;
            outRect.right = 0;
        } else if (layoutParams.getSpanIndex() == 0) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing / 2;
        } else if (layoutParams.getSpanIndex() / spanUnit == (spanCount / spanUnit) - 1) {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing;
        } else {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        }

    }
}
