/*
 * Ties a fade animation to the target view's visibility. When showing, the view becomes VISIBLE as
 * the animation starts so the fade-in is seen. When hiding, it becomes GONE only once the
 * animation ends so the fade-out plays first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.torvonex.videoplayer.list.MediaListFragment;

public class FadeVisibilityListener extends AnimatorListenerAdapter {
    public final View target;
    public final boolean visible;

    /**
     * The fragment argument is not kept.
     */
    public FadeVisibilityListener(MediaListFragment mediaListFragment, boolean visible, View target) {
        this.visible =visible;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!this.visible )
            this.target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (this.visible)
            this.target.setVisibility(View.VISIBLE);
    }
}
