/*
 * Shows a scroll-to-top button after a RecyclerView has scrolled more than one screen height, and
 * hides it again below that. The inner listener adds scroll deltas into the shared scrollDistance,
 * and the button's click handler resets it to 0. The RecyclerView passed in must not be null,
 * because the listener is attached right away.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollTopHelper {
    public View scrollTopButton;
    public RecyclerView recyclerView;
    /**
     * Running vertical offset in pixels, built only from onScrolled deltas and kept at 0 or above.
     */
    public int scrollDistance;

    public ScrollTopListener scrollListener;
    public Context context;

    public ScrollTopHelper(Context context, View scrollTopButton, RecyclerView recyclerView) {
        this.scrollTopButton = scrollTopButton;
        this.recyclerView = recyclerView;
        this.context = context;

        scrollTopButton.setOnClickListener(v -> {
            // With no list or no child views there is nothing to scroll, so the click does
            // nothing.
            if (this.recyclerView == null || this.recyclerView.getChildCount() <= 0) return;
            RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();

            if (lm instanceof LinearLayoutManager && lm.f() > 2) {
                this.recyclerView.e(2);
            }

            this.recyclerView.f(0);
            this.scrollTopButton.setVisibility(View.GONE);
            // Restarts the count to match the jump back to the start of the list.
            scrollDistance = 0;
        });
        scrollTopButton.setVisibility(View.GONE);

        scrollListener = new ScrollTopListener(this.context);
        this.recyclerView.a(scrollListener);
        this.recyclerView.setNestedScrollingEnabled(true);
    }

    public class ScrollTopListener extends RecyclerView.OnScrollListener {
        public int screenHeight;
        public Context context;

        public ScrollTopListener(Context cx) {
            context = cx;
            // Screen height in pixels is the threshold. With 1920, the button appears once the
            // total passes 1920 and hides at 1920 or less.
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollDistance += dy;
            // Absorbs overscroll at the top: from 0, a dy of -50 would give -50 and would need 50
            // extra pixels of downward scrolling later.
            if (scrollDistance < 0) scrollDistance = 0;
            // show the button once the list has scrolled past one screen height
            if (scrollDistance > screenHeight) {
                if (scrollTopButton.getVisibility() != View.VISIBLE) {
                    scrollTopButton.postDelayed(() -> {
                        // Several delayed posts can queue during fast scrolling; this check skips
                        // a repeated setVisibility.
                        if (scrollTopButton.getVisibility() != View.VISIBLE) {
                            scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            } else {
                if (scrollTopButton.getVisibility() != View.GONE) {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
