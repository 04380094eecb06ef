/*
 * Maps vertical-layout geometry onto the layout manager: start and end use the top and bottom
 * margins, and the cross axis uses the left and right margins. Each decorated value takes a child
 * position or size from layoutManager and widens it by that child's RecyclerView margins. The
 * padding-based values combine the end value with the start and end padding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends OrientationHelper {

    /**
     * Passes null as the parent constructor's second argument; all measurements below read
     * layoutManager.
     */
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.c(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.e(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.f(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Start subtracts the top margin, mirroring getDecoratedEnd, which adds the bottom margin,
        // so the decorated range covers the child plus both vertical margins.
        return layoutManager.h(view) - params.topMargin;
    }

    @Override
    public int getModeInOtherDirection() {
        return layoutManager.o;
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.m();
    }

    @Override
    public int getTotalSpace() {
        // Equals getEndAfterPadding() minus getStartAfterPadding().
        return layoutManager.r - layoutManager.m() - layoutManager.j();
    }

    @Override
    public int getMode() {
        return layoutManager.p;
    }

    @Override
    public int getEnd() {
        return layoutManager.r;
    }

    @Override
    public int getEndAfterPadding() {
        return layoutManager.r - layoutManager.j();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.j();
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.e(amount);
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        // Both transformed methods overwrite the shared tempRect, so its contents hold only until
        // the next such call.
        layoutManager.getTransformedBoundingBox(view, true, tempRect);
        return tempRect.top;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tempRect);
        return tempRect.bottom;
    }
}
