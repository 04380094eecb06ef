/*
 * On each animation frame, sets the PlayService's layout x to the animator's current value and
 * asks the service to apply the layout.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.torvonex.videoplayer.service.PlayService;

public class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public final PlayService service;

  public ProgressAnimListener(PlayService service) {
    this.service = service;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast assumes the animator produces Integer values; a float animator would throw
    // ClassCastException here.
    service.layoutParams.x = (Integer) animation.getAnimatedValue();
    service.updateLayout();
  }
}
