/*
 * On each animation frame, copies the animator's current value into bar.T.e and invalidates bar.S
 * so the change is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomAppBar bar;
    public BottomBarAnimationListener(BottomAppBar bar) {
        this.bar=bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        bar.T.e = (Float) valueAnimator.getAnimatedValue();
        bar.S.invalidateSelf();
    }
}
