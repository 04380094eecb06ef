/*
 * Relays animator start and end events to a RevealView through onAnimationStarted and
 * onAnimationEnded; the other callbacks, such as cancel, repeat and pause, keep
 * AnimatorListenerAdapter's empty behavior.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateForwarder extends AnimatorListenerAdapter {
    public final RevealView listener;

    public AnimatorStateForwarder(RevealView listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnded();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStarted();
    }
}
