/*
 * Animator listener that shows a drawable as a reveal view's circular-reveal overlay for the
 * length of one animation. It sets the overlay when the animation starts and clears it to null
 * when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

public class CircularRevealListener extends AnimatorListenerAdapter {
   public final RevealView revealView;
   public final Drawable overlayDrawable;

   public CircularRevealListener(FabTransformationBehavior behavior, RevealView targetView, Drawable drawable) {
      this.revealView = targetView;
      this.overlayDrawable = drawable;
   }

   public void onAnimationEnd(Animator animator) {
      this.revealView.setCircularRevealOverlayDrawable(null);
   }

   public void onAnimationStart(Animator animator) {
      this.revealView.setCircularRevealOverlayDrawable(this.overlayDrawable);
   }
}
