/*
 * Forwards only the end of an Android animation to the DialogPresenterImpl by calling
 * completeAnimation(true); start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {
    public final DialogPresenterImpl target;

    public AnimationEndListener(DialogPresenterImpl target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.completeAnimation(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
