/*
 * Ties a shimmer layout's animation to window attachment. Shimmering starts when the watched view
 * is attached and stops when it is detached. The controller argument is not kept.
 */
package unnamed;

import android.view.View;

import com.torvonex.widget.shimmer.ShimmerLayout;

public class ShimmerAttachListener implements View.OnAttachStateChangeListener {

    public final ShimmerLayout shimmerLayout;

    public ShimmerAttachListener(ShimmerController controller, ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        shimmerLayout.stopShimmer();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        shimmerLayout.startShimmer();
    }
}
