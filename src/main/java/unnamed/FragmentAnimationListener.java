/*
 * Animation listener for a fragment's exit animation. It first forwards the end event to the
 * wrapped listener, then posts work to the container that, if the fragment still has an
 * animating-away view, clears it and moves the fragment to the state it was waiting for.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public class FragmentAnimationListener extends FragmentManagerImpl2.AnimationListenerWrapper {
    public final FragmentManagerImpl2 transitionHelper;
    public final ViewGroup container;
    public final Fragment fragment;

    public FragmentAnimationListener(FragmentManagerImpl2 transitionHelper2, Animation.AnimationListener listener, ViewGroup container2, Fragment fragment2) {
        super(listener);
        transitionHelper = transitionHelper2;
        container = container2;
        fragment = fragment2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation.AnimationListener animationListener = wrapped;
        if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
        }
        // Posting makes the state change run on a later pass of the container's message queue
        // rather than inside the animation callback.
        container.post(new Runnable() {
            @Override
            public void run() {
                // If another path already cleared the animating view, the state move is skipped.
                if (fragment.getAnimatingAway() != null) {
                    fragment.setAnimatingAway(null);
                    FragmentAnimationListener.this.transitionHelper.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }
}
