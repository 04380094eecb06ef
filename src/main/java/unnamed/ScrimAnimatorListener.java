package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Sets a collapsing toolbar's scrim alpha on each animation frame from the animator's current
 * value.
 */
public class ScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout toolbarLayout;

    public ScrimAnimatorListener(CollapsingToolbarLayout toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is unboxed as an Integer, so the animator must produce int values,
        // for example from ValueAnimator.ofInt; float values would fail the cast.
        toolbarLayout.setScrimAlpha((int) animation.getAnimatedValue());
    }

}
