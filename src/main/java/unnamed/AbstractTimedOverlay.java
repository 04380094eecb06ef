/*
 * Hides cast-controller controls when a countdown ends, and formats a string resource with the
 * current cast device name. When FinishTimer finishes, it hides the controls on the presenter's
 * helper and hides the overlay on its gesture view, skipping either one if it is null.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.torvonex.cast.controller.view.GestureControllerView;

public abstract class AbstractTimedOverlay {
    public FinishTimer timer;

    public class FinishTimer extends CountDownTimer {

        public FinishTimer(long millisInFuture, long countDownInterval, TimerCallback runnable) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The cast needs the enclosing instance to be a CastControllerPresenter; any other
            // subclass makes onFinish throw ClassCastException.
            CastControllerPresenter presenter = (CastControllerPresenter) AbstractTimedOverlay.this;
            if (presenter.helper != null) {
                presenter.helper.setControlsVisible(false);
            }
            GestureControllerView gestureView = presenter.gestureView;
            if (gestureView != null) {
                gestureView.setOverlayHidden(true);
            }
        }
    }

    /**
     * Returns an empty string for a null view. Otherwise it calls CastHelper.hasExternalRoute,
     * discards the boolean result, then reads the static castDeviceName and fills it into the
     * resource as its single format argument.
     */
    public final String getFormattedString(int messagePtr, ViewGroup v) {
        String result = "";
        if (v != null) {
            CastHelper.hasExternalRoute(v.getContext());
            String casting_to = CastHelper.castDeviceName;
            result = v.getContext().getResources().getString(messagePtr, casting_to);
        }
        return result;
    }
}
