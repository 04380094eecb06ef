/*
 * Listens to an ExpandableAnimator's animation. At start it applies visibility 0 (View.VISIBLE) to
 * the target, sets animState to 1 and records the running animator. At end it resets both, and the
 * final visibility is applied only when the run was not cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimatorVisibilityListener extends AnimatorListenerAdapter {

    public final boolean show;
    public final ExpandableAnimator.AnimationCallback listener;
    public final ExpandableAnimator owner;

    public AnimatorVisibilityListener(final ExpandableAnimator owner, final boolean show, final ExpandableAnimator.AnimationCallback listener) {
        this.owner = owner;
        this.show = show;
        this.listener = listener;
    }

    /**
     * Set by a cancel and cleared at each start, so one listener can be reused across several
     * runs.
     */
    public boolean cancelled;

    @Override
    public void onAnimationCancel(final Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        owner.target.applyVisibility(0, this.show);
        owner.animState = 1;
        owner.currentAnimator = animation;
        this.cancelled = false;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        owner.animState = 0;
        owner.currentAnimator = null;
        if (!this.cancelled) {
            owner.target.applyVisibility(this.show ? View.GONE : View.INVISIBLE, this.show);
            if (this.listener != null) {
                final FabTransformListener callback = (FabTransformListener) this.listener;
                throw new NullPointerException();
            }
        }
    }
}
