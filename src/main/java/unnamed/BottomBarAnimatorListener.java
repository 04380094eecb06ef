/*
 * Animator listener that, once an animation ends without ever having been cancelled, passes the
 * stored bar, menu view, alignment mode and animate flag to the static BottomAppBar.a. A cancel
 * only sets a flag, and the end callback reads that flag to decide whether to make the call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never reset in this class, so after one cancel this listener
     * never makes the end call.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int alignmentMode;
    public final boolean animate;

    public BottomBarAnimatorListener(BottomAppBar bar, ActionMenuView menuView, int alignmentMode, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.alignmentMode = alignmentMode;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check is what
        // stops a cancelled animation from reaching the end call.
        if (!this.cancelled) {
            BottomAppBar.a(this.bar, this.menuView, this.alignmentMode, this.animate);
        }
    }
}
