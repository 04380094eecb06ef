/*
 * Keeps an ExpandableAnimator's state in step with one expand or collapse animation. When the
 * animation starts, it makes the owner's view visible, sets animState to 2 and stores the running
 * animator as the owner's current one. When it ends, it resets animState to 0, clears
 * currentAnimator and reports the result through the optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExpandAnimationListener extends AnimatorListenerAdapter {
    public final ExpandableAnimator.AnimationCallback callback;
    public final boolean expanding;
    public final ExpandableAnimator owner;

    public ExpandAnimationListener(ExpandableAnimator owner, boolean expanding, ExpandableAnimator.AnimationCallback callback) {
        this.owner = owner;
        this.expanding = expanding;
        this.callback = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // The view is made visible at the start for both directions, and expanding is passed along
        // so the view can tell which way the animation runs.
        this.owner.view.internalSetVisibility(0, this.expanding);
        ExpandableAnimator expandableAnimator = this.owner;
        expandableAnimator.animState = 2;
        expandableAnimator.currentAnimator = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.owner.animState = 0;
        this.owner.currentAnimator = null;
        ExpandableAnimator.AnimationCallback animationCallback = this.callback;
        // A FabTransformListener callback tells its button's visibility listener, if it has one,
        // that the button is now shown or hidden.
        if (animationCallback != null) {
            // The callback must be a FabTransformListener or null; a callback of any other type
            // fails this cast when the animation ends.
            FabTransformListener listener = (FabTransformListener) animationCallback;
            if (listener.listener != null) {
                if (this.expanding) {
                    listener.listener.onShown(listener.fab);
                } else {
                    listener.listener.onHidden(listener.fab);
                }
            }
        }
    }
}
