/*
 * On each animation frame, hands the animator's current Float value to the drawable for one ring,
 * through updateRing and then applyProgress with false, and invalidates it so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RingProgressDrawable target;
    public final RingProgressDrawable.Ring state;

    public AnimatedUpdateListener(RingProgressDrawable target, RingProgressDrawable.Ring state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must emit Float values, or this cast throws ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        this.target.updateRing(value, this.state);
        this.target.applyProgress(value, this.state, false);
        this.target.invalidateSelf();
    }
}
