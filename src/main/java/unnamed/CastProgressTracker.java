package unnamed;

import android.os.CountDownTimer;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvonex.cast.controller.view.LocalPlayerView;

/**
 * Cast progress listener that cancels the start timeout once playback begins and relays progress
 * to the session holder.
 */
public class CastProgressTracker extends BaseProgressTracker implements RemoteMediaClient.ProgressListener {

    public boolean progressStarted;
    public TimeoutTimer timeoutTimer;
    public TimeoutListener timeoutListener;

    public MediaPlaylistLauncher mediaController;

    public boolean connected = false;
    public boolean completed = false;

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        position = progressMs;
        // Progress over 100 ms counts as started; the timeout is cancelled only once.
        if(progressMs > 100 && !progressStarted) {
            if(timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            progressStarted = true;
        }
        // Relays only updates whose position is a whole multiple of 100 ms, which throttles
        // notifications.
        if(progressMs%100 == 0) {
            if(isStopped()) {
                return;
            }
            // Position is forwarded only while the holder reports the NONE state.
            if(CastSessionHolder.get().getPlaybackState() == PlaybackState.PlaybackStateNone.NONE) {
                CastSessionHolder.get().setPosition(position);
                CastSessionHolder.get().setDuration(durationMs);
                CastSessionHolder.get().notifyProgress(position, durationMs);
            }
        }
    }

    public interface TimeoutListener {
    }


    /**
     * Countdown whose expiry treats the cast as timed out, stops the session and notifies
     * listeners.
     */
    public class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if(timeoutListener != null) {
                // The cast assumes that the listener is always a LocalPlayerView.StateListener.
                LocalPlayerView.StateListener stateListener = (LocalPlayerView.StateListener) timeoutListener;
                AppUtils.buildLogMessage(stateListener, "onTimeout", new String[]{"casting timeout"});
                AppUtils.showToast(stateListener.playerView.getContext().getResources().getString(R.string.cast_timeout_toast), false);
                if(stateListener.playerView.castSession != null) {
                    stateListener.playerView.castSession.stop();
                }
                if(stateListener.playerView.listener != null) {
                    stateListener.playerView.listener.onUnsupported();
                }
                CastHelper.handleCastSession(new CastEvent(CastEvent.CastEventType.CASTING_TIMEOUT));
            }
        }
    }
}
