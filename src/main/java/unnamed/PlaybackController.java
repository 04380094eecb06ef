/*
 * One shared controller for a remote cast session, created the first time SingletonHolder is used.
 * seekTo always records the requested position but sends a seek only while the remote client is
 * playing or buffering. pauseRemote pauses the client and tells the controller unless playback has
 * ended.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class PlaybackController extends CastProgressTracker {

    private PlaybackController() {
    }

    public void seekTo(long position) {
        this.position = position;
        if (this.remoteMediaClient != null && (this.remoteMediaClient.isPlaying() || this.remoteMediaClient.isBuffering())) {
            this.remoteMediaClient.seek(this.position);
        }
    }


    @Override
    public void stopTracking() {
        super.stopTracking();

    }

    public void pauseRemote() {
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        if (remoteMediaClient != null) {
            remoteMediaClient.pause();
        }
        if (!isEnded()) {
            controllerRef.get().onPause();
        }
    }

    public static final class SingletonHolder {
        public static final PlaybackController instance = new PlaybackController();
    }
}
