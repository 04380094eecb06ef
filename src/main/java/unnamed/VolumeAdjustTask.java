/*
 * Runnable that passes a stored volume level to the route reached through its VolumeSession, if
 * such a route exists.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

public class VolumeAdjustTask implements Runnable {
    public final VolumeSession owner;
    public final int volume;

    public VolumeAdjustTask(VolumeSession volumeSession, int volume) {
        owner = volumeSession;
        this.volume = volume;
    }

    @Override
    public void run() {
        // The route is read when the task runs, not when it is built. A null route makes the run
        // do nothing.
        MediaRouter.RouteInfo route = owner.volumeListener.this$0.volumeRoute;
        if (route != null) {
            route.b(volume);
        }
    }
}
