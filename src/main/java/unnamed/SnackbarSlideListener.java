/*
 * Moves a snackbar's view on each animation frame to the animator's current integer value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarSlideListener implements ValueAnimator.AnimatorUpdateListener {


    public int lastTranslation;
    public final BaseTransientBottomBar bar;

    public SnackbarSlideListener(BaseTransientBottomBar snackBar) {
        this.bar = snackBar;
        this.lastTranslation = 0;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // With the offset API the view shifts by the change since the last frame; for example,
        // values 0, 30 and 50 give shifts of 30 and 20. Otherwise the value is set as an absolute
        // translation.
        final int curTranslationY = (Integer) animator.getAnimatedValue();
        if (BaseTransientBottomBar.USE_OFFSET_API) {
            ViewCompat.offsetTopAndBottom(this.bar.view, curTranslationY - this.lastTranslation);
        } else {
            this.bar.view.setTranslationY((float) curTranslationY);
        }
        this.lastTranslation = curTranslationY;
    }
}
