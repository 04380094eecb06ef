/*
 * Adapts MediaRouter volume requests to an ItemCallback2: a set request goes to removeItem with
 * the target volume, and an update request goes to insertItem with the direction.
 */
package unnamed;

import android.media.MediaRouter;

public class VolumeCallbackDelegate<T extends ItemCallback2> extends MediaRouter.VolumeCallback {
    public final T delegate;

    public VolumeCallbackDelegate(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onVolumeSetRequest(MediaRouter.RouteInfo route, int volume) {
        delegate.removeItem(route, volume);
    }

    @Override
    public void onVolumeUpdateRequest(MediaRouter.RouteInfo route, int direction) {
        delegate.insertItem(route, direction);
    }
}
