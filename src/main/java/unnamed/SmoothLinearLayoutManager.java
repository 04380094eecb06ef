/*
 * Vertical, non-reversed linear layout manager whose smooth scrolls run at a fixed slower speed
 * and always bring the target item's start to the list's start.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(FolderChooserFragment fragment, Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the layout in normal
        // order.
        super(context, 1, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 50 ms per inch of travel, whatever the density: at 480 dpi this is about 0.104
                // ms per pixel, so 1000 pixels takes about 104 ms.
                return 50.0f / ((float) displayMetrics.densityDpi);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and lines up the view's start with the box's start: a
                // view at 300 in a box starting at 0 gives -300.
                return boxStart - viewStart;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
