/*
 * Moves an AppBarLayout's header on every animation frame. Each update from the ValueAnimator is
 * passed to the behavior's setHeaderTopBottomOffset, together with the stored coordinator and app
 * bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener 
{
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout         coordinatorLayout;
    public final AppBarLayout              appBarLayout;

    public AppBarOffsetListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior           = behavior;
        this.coordinatorLayout  = coordinatorLayout;
        this.appBarLayout       = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
      // would throw ClassCastException at this cast.
      behavior.setHeaderTopBottomOffset(coordinatorLayout, appBarLayout, (Integer) animation.getAnimatedValue());
    }
  }
