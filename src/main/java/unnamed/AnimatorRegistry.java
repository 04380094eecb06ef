/*
 * Keeps a list of value arrays, each paired with its animator, and a slot for the animator that is
 * currently running. track attaches one shared end listener to every animator it adds. That
 * listener clears runningAnimator only when the animator that ended is the one stored there.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorRegistry {
    public final ArrayList<TrackedAnimator> animators = new ArrayList<>();
    public TrackedAnimator current = null;

    public ValueAnimator runningAnimator = null;
    public final Animator.AnimatorListener endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };

    public void track(int[] values, ValueAnimator animator) {
        final TrackedAnimator trackedAnimator = new TrackedAnimator(values, animator);
        animator.addListener(endListener);
        animators.add(trackedAnimator);
    }


    /**
     * Fixed pair of a value array and its animator; the array is stored as passed, not copied.
     */
    public static class TrackedAnimator {
        public final int[] values;
        public final ValueAnimator animator;

        public TrackedAnimator(int[] values, ValueAnimator animator) {
            this.values = values;
            this.animator = animator;
        }
    }
}
