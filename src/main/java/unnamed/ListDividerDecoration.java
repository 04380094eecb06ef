/*
 * Draws divider lines at chosen items of a RecyclerView and adds horizontal gaps around items.
 * onDraw strokes one line per listed position that has a view, in the paint's color and width;
 * vertical lists find views through the layout manager and inset by margin, horizontal ones index
 * the attached children. getItemOffsets adds gaps only when spacingPositions is non-empty, which
 * only the second constructor can set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public int orientation;
    public Paint paint;
    public int margin;
    public int[] positions;

    public int[] spacingPositions;
    public int spacing=10;

    /**
     * Leaves margin at 0 and spacingPositions null, so no item gaps are added.
     */
    public ListDividerDecoration(int orientation, int[] dividerPosition, int color, float strokeWidth) {
        super();
        this.orientation = orientation;
        this.positions = dividerPosition;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    /**
     * Also sets the side inset for vertical dividers and the gap used by getItemOffsets.
     */
    public ListDividerDecoration(int orientation, int[] dividerPosition, int color, float strokeWidth, int margin, int[] itemOffsetPositions, int itemOffsetValue) {
        super();
        this.orientation = orientation;
        this.margin = margin;
        this.spacingPositions = itemOffsetPositions;
        this.spacing = itemOffsetValue;
        this.positions = dividerPosition;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }


    /*
    绘制列表分割线
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            for (int i = 0; i < this.positions.length; i++) {
                // Here a position indexes the attached child views, not the adapter; an index past
                // them gives null and is skipped.
                View child = parent.getChildAt(this.positions[i]);
                if (child == null)
                    continue;
                canvas.drawLine(child.getX(), child.getY(), child.getX(), child.getHeight(), paint);
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            for (int i = 0; i < this.positions.length; i++) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (null == layoutManager) {
                    return;
                }
                // Positions not currently laid out return null and get no line.
                View child = layoutManager.findViewByPosition(this.positions[i]);
                if (child == null)
                    continue;
                // The line spans the list at the child's top edge, inset by margin at both ends.
                canvas.drawLine(this.margin, child.getY(), parent.getRight() - this.margin, child.getY(), paint);
            }
        }
    }


    /**
     * 设置该item布局的偏移量，即与其相邻的item间的距离,留出来绘制分割线
     *
     * @param outRect 可以理解为然后设置该view的padding值
     * @param view    RecyclerView的item的view
     * @param parent  RecyclerView
     * @param state   RecyclerView的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        if (this.spacingPositions != null && this.spacingPositions.length > 0) {
            // Adapter positions 0, 1 and 2 get the gap on the left, right or both sides; e.g.
            // spacing 10 at position 2 gives 10 pixels each side, and any other position gets
            // none.
            int pos = parent.getChildAdapterPosition(view);
            switch (pos) {
                case 0:
                    outRect.set(spacing, 0, 0, 0);
                    break;
                case 1:
                    outRect.set(0, 0, spacing, 0);
                    break;
                case 2:
                    outRect.set(spacing, 0, spacing, 0); //添加间距的地方
                    break;
            }
        }
    }


}
