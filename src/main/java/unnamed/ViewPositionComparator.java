/*
 * Orders items by their screen rectangles in reading order, fetching each through a BoundsHolder
 * into two reused Rect fields. Tops are compared first, then lefts, then bottoms, then rights.
 * With reverse set, only the horizontal comparisons flip, giving right-to-left order within a row.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public class ViewPositionComparator<T> implements Comparator<T> {
    public final boolean reverse;
    public final BoundsHolder<T> PAD;

    /**
     * Reused by every compare call, which overwrites both, so no Rect is allocated per comparison.
     */
    public final Rect firstRect = new Rect(), secondRect = new Rect();

    public ViewPositionComparator(final boolean reverse, final BoundsHolder<T> BoundsHolder) {
        this.reverse = reverse;
        this.PAD = BoundsHolder;
    }

    @Override
    public int compare(final T firstView, final T secondView) {

        Rect firstRect = this.firstRect, secondRect = this.secondRect;

        PAD.getBounds(firstView, firstRect);
        PAD.getBounds(secondView, secondRect);

        if (firstRect.top < secondRect.top)
            return -1;
        if (firstRect.top > secondRect.top)
            return 1;
        // For equal tops, left 10 against left 50 returns -1 normally but 1 with reverse, putting
        // the rightmost item first.
        if (firstRect.left < secondRect.left)
            return reverse ? 1 : -1;
        if (firstRect.left > secondRect.left)
            return reverse ? -1 : 1;
        if (firstRect.bottom < secondRect.bottom)
            return -1;
        if (firstRect.bottom > secondRect.bottom)
            return 1;
        if (firstRect.right < secondRect.right)
            return reverse ? 1 : -1;
        if (firstRect.right > secondRect.right)
            return reverse ? -1 : 1;

        return 0;
    }
}
