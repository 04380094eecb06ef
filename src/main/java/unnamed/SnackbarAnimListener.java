/*
 * Ties an animation to a transient bottom bar: when the animation starts, the bar's d member gets
 * b(0, 180), and when it ends, the stored state goes to the bar's b method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimListener extends AnimatorListenerAdapter {

  public final BaseTransientBottomBar bar;

  public final int state;

  public SnackbarAnimListener(BaseTransientBottomBar baseTransientBottomBar, int state) {
    this.bar = baseTransientBottomBar;
    this.state = state;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    bar.d.b(0, 180);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    bar.b(state);
  }

}
