package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

/**
 * When a target circle's grow-and-fade ends, puts the circle back as it was and tells its scale
 * listener (which opens send or receive).
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final TargetUserView view;

    public ScaleAnimatorListener(TargetUserView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The circle is reset before the listener runs, so it is back in place when send or
        // receive opens.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.sl.onScaleEnd();
    }
}
