package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.ref.WeakReference;

/**
 * The state of what is being cast: the session and its remote media client, the position on the
 * receiver and the controller that shows it.
 */
public abstract class BaseProgressTracker extends RemoteMediaClient.Callback implements RemoteMediaClient.ProgressListener {
    public RemoteMediaClient remoteMediaClient;
    public long position;
    public CastSession castSession;
    public CastSessionHolder2 sessionHolder;
    /**
     * Weak, so the tracker does not keep the controller screen alive.
     */
    public WeakReference<ControllerListener> controllerRef;
    /** Set when the cast screen lets this controller go; no progress is relayed then. */
    public boolean released;

    /**
     * Loads the prepared media on the receiver from the kept position.
     */
    public abstract void start();

    /**
     * Hands the prepared media to the receiver: the item played before is let go first.
     */
    public void releasePlayback() {
        // Listeners are removed first, so the previous item's callbacks are gone before start
        // loads the next one.
        stopTracking();
        start();
    }

    /**
     * Stops listening to the item that was playing, before another one is set up.
     */
    public void resetPlayback() {
        stopTracking();
    }

    public void stopTracking() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(this);
            remoteMediaClient.removeProgressListener(this);
        }
    }

    public void stop() {
        if (remoteMediaClient != null) {
            // Playback on the receiver stops before the listeners are removed.
            remoteMediaClient.stop();
        }
        stopTracking();
    }

    /**
     * Drops the session and the client, so the shared controller starts clean for the next
     * screen.
     */
    public void reset() {
        stopTracking();
        // The client is cleared after unregistering; clearing it first would leave this object
        // registered on it.
        remoteMediaClient = null;
        castSession = null;
        sessionHolder = null;
        // Reset to 0 so the next item does not start from this one's position.
        position = 0L;
    }

    public boolean isActive() {
        // A session that exists but is disconnected counts as inactive.
        return castSession != null && castSession.isConnected();
    }

    public boolean isStopped() {
        return released;
    }

    /**
     * Shows the kept position on the controller.
     */
    public void updateProgress() {
        // The controller may never have been set or may already be collected.
        ControllerListener controller = controllerRef == null ? null : controllerRef.get();
        if (controller == null) {
            return;
        }
        // Without a client the duration is 0. Position and duration are in milliseconds, like
        // getStreamDuration.
        long duration = remoteMediaClient == null ? 0L : remoteMediaClient.getStreamDuration();
        controller.showPosition(position);
        controller.showDuration(duration);
        controller.updateSeekProgress(position, duration);
    }
}
