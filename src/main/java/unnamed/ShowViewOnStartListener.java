package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * An {@link android.animation.Animator.AnimatorListener} that makes the given view visible
 * when the animation starts.
 */
public final class ShowViewOnStartListener extends AnimatorListenerAdapter {
    /**
     * The view shown on start; it is held for the listener's lifetime.
     */
    public final View view;

    public ShowViewOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Visibility is set at start, not at end, so the view is visible during the whole
        // animation.
        view.setVisibility(View.VISIBLE);
    }
}
