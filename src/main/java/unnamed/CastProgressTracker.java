/*
 * Plays prepared media on a cast receiver and follows its progress. start() loads the media from
 * the kept position and registers this object for status and progress updates. onProgressUpdated
 * then records the position and, while the controller is in the NONE state, pushes it to the
 * controller's view. onStatusUpdated turns the receiver's player state into PLAYING and COMPLETED
 * events. A TimeoutTimer started with each load stops the session and posts CASTING_TIMEOUT unless
 * progress past 100 ms arrives first; mediaItem must be set before start(), and position carries
 * over between loads.
 */
package unnamed;

import android.os.CountDownTimer;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvonex.cast.controller.view.LocalPlayerView;

public class CastProgressTracker extends BaseProgressTracker implements RemoteMediaClient.ProgressListener {

    public boolean progressStarted;
    public TimeoutTimer timeoutTimer;
    public TimeoutListener timeoutListener;

    public MediaPlaylistLauncher mediaItem;

    public boolean connected = false;
    public boolean completed = false;

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        // The position is stored even when stopped, so a later start() resumes from it.
        position = progressMs;
        // The first report beyond 100 ms counts as real playback and cancels the load timeout: 50
        // leaves the timer running, 1200 cancels it. progressStarted makes this happen once per
        // start().
        if(progressMs > 100 && !progressStarted) {
            if(timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            progressStarted = true;
        }
        // Updates come at most once a second (the interval start() registers this listener with).
        if(isStopped()) {
            return;
        }
        if(controllerRef.get().getState() == PlaybackState2.PlaybackStateNone.NONE) {
            controllerRef.get().showPosition(position);
            controllerRef.get().showDuration(durationMs);
            controllerRef.get().updateSeekProgress(position, durationMs);
        }
    }

    /**
     * Loads the prepared media on the receiver through the local server's URL, from the kept
     * position, and gives the receiver TIMEOUT_MS to start playing.
     */
    @Override
    public void start() {
        CastSession session = CastHelper.getCastSession();
        MediaInfo mediaInfo = new CastMediaInfoBuilder().buildMediaInfo(mediaItem);
        // Without a session, a remote client or buildable media info, nothing is loaded, no timer
        // starts and the earlier session fields keep their values.
        if (session == null || session.getRemoteMediaClient() == null || mediaInfo == null) {
            return;
        }
        castSession = session;
        sessionHolder = new CastSessionHolder2(session);
        remoteMediaClient = session.getRemoteMediaClient();
        // Flags are cleared before registering so that a repeated start() gets fresh PLAYING,
        // COMPLETED and timeout handling.
        released = false;
        completed = false;
        connected = false;
        progressStarted = false;
        // Registering as callback routes the receiver's status changes to onStatusUpdated.
        remoteMediaClient.registerCallback(this);
        remoteMediaClient.addProgressListener(this, 1000L);
        remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                .setAutoplay(true).setCurrentTime(position).build());
        // Any timer from an earlier start() is cancelled, so only the newest load can time out.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new TimeoutTimer(TIMEOUT_MS, 1000L);
        timeoutTimer.start();
    }

    public static final long TIMEOUT_MS = 30000L;

    public boolean isEnded() {
        return completed;
    }

    /**
     * Playing shows the controls as connected; the end of the media is posted as COMPLETED.
     */
    @Override
    public void onStatusUpdated() {
        MediaStatus status = remoteMediaClient == null ? null : remoteMediaClient.getMediaStatus();
        if (status == null || released) {
            return;
        }
        // connected makes PLAYING fire once per load, although the receiver reports its status
        // repeatedly.
        if (status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING && !connected) {
            connected = true;
            if (controllerRef != null && controllerRef.get() != null) {
                controllerRef.get().showConnected();
            }
            CastHelper.handleCastSession(new CastEvent(CastEvent.CastEventType.PLAYING));
        } else if (status.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                && status.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED && !completed) {
            completed = true;
            connected = false;
            // Resetting the position makes a later start() play the finished media from the
            // beginning.
            position = 0L;
            CastHelper.handleCastSession(new CastEvent(CastEvent.CastEventType.COMPLETED));
        }
    }

    public interface TimeoutListener {
    }


    public class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The listener is cast to LocalPlayerView.StateListener to reach the player view and
            // its session. Without a listener, the timeout passes with no effect.
            if(timeoutListener != null) {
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
