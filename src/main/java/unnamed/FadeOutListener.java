/*
 * Hides a view with GONE once its animation ends, so after fading out it takes no layout space and
 * gets no touches.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final View target;

    public FadeOutListener(View target) {
        super();
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.target.setVisibility(View.GONE);
    }
}
