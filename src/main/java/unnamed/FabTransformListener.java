/*
 * Carries a floating action button into an ExpandableAnimator animation callback; its visibility
 * listener is always null.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTransformListener implements ExpandableAnimator.AnimationCallback {

  public final FloatingActionButton.OnVisibilityChangedListener listener;

  public final FloatingActionButton fab;

  public FabTransformListener(FloatingActionButton floatingActionButton) {
    this.fab = floatingActionButton;
    this.listener = null;
  }

}
