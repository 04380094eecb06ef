package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Swipe-dismiss listener that implements SwipeDismissBehavior.b and keeps a reference to the bar
 * it was built for.
 */
public class SnackbarSwipeListener implements SwipeDismissBehavior.b {

    public final BaseTransientBottomBar bar;

    public SnackbarSwipeListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
