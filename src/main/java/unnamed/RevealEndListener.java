/*
 * When an animation ends, sets the target view's reveal radius to the largest float, so the reveal
 * no longer clips it. The behavior passed to the constructor is not kept.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
        public final RevealView target;

        public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, RevealView child) {
            this.target = child;
        }

        @Override
        public void onAnimationEnd(Animator animation) {

            RevealView.RevealInfo revealInfo = target.getRevealInfo();
            revealInfo.radius = Float.MAX_VALUE;
            target.setRevealInfo(revealInfo);
        }
    }
