/*
 * Clears the bottom app bar's V field once an animation it listens to finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimListener(BottomAppBar appBar){
        this.bottomAppBar = appBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, since Animator calls onAnimationEnd following
        // onAnimationCancel.
        bottomAppBar.V = null;
    }
}
