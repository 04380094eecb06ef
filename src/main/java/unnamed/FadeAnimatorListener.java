/*
 * Drives a fade-and-scale animation on one view. On each animator frame it copies the animated
 * float into the view's alpha and both scale axes, so 0 makes the view invisible at zero size and
 * 1 shows it opaque at full size.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.torvonex.videoplayer.list.MediaListFragment;

public class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    /**
     * The fragment argument is not stored; only the view is kept.
     */
    public FadeAnimatorListener(MediaListFragment mediaListFragment, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float v = (float) valueAnimator.getAnimatedValue();
        this.view.setAlpha(v);
        this.view.setScaleX(v);
        this.view.setScaleY(v);
    }
}
