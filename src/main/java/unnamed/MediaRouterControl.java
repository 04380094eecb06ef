/*
 * Pushes playback volume settings onto a framework MediaRouter user route and relays volume
 * requests from that route to the selected route of an androidx MediaRouter. Subclasses implement
 * applyVolume. UserRouteController creates a route category and user route from the media_router
 * system service when constructed, copies each VolumeInfo field onto the route, and on its first
 * applyVolume attaches the volume callback bridge and the remote control client. The bridge holds
 * its controller weakly and drops requests once the controller is gone or no callback is set.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRouter;
import android.media.RemoteControlClient;

import java.lang.ref.WeakReference;

public abstract class MediaRouterControl {
    /**
     * The bridge casts this to androidx.mediarouter.media.MediaRouter.d.e, so it must be that type
     * or the cast throws ClassCastException.
     */
    public MediaRouterControl.ControllerCallback callback;
    public final Object remoteControlClient;

    public abstract void applyVolume(VolumeInfo var);

    public MediaRouterControl(Context ctx, Object control){
        // Kept untyped and cast to RemoteControlClient when the user route is first registered.
        this.remoteControlClient = control;
    }

    public interface ControllerCallback {
    }

    public static final class VolumeInfo {
        public int volume;
        public int volumeHandling; //0
        public int volumeMax;
        public int playbackStream; //3
        public int playbackType; //1

        /**
         * volume and volumeMax start at 0 until the caller fills them in.
         */
        public VolumeInfo() {
            this.volumeHandling = 0;
            this.playbackStream = 3;
            this.playbackType = 1;
        }
    }

    public static class UserRouteController extends MediaRouterControl {
        /**
         * Guards the one-time registration of the callback and remote control client in
         * applyVolume.
         */
        public boolean registered;
        public final Object router;
        public static final class RouteCallbackBridge implements VolumeCallback {
            /**
             * Weak so the route's callback does not keep the controller alive; a cleared reference
             * turns both callbacks into no-ops.
             */
            public final WeakReference<UserRouteController> ownerRef;

            public RouteCallbackBridge(UserRouteController owner) {
                this.ownerRef = new WeakReference<>(owner);
            }

            @Override
            public void onVolumeSet(Object userRoute, int volume) {
                MediaRouterControl owner = this.ownerRef.get();
                if (owner != null) {
                    ControllerCallback callback = owner.callback;
                    if (callback != null) {
                        androidx.mediarouter.media.MediaRouter.d.e record = (androidx.mediarouter.media.MediaRouter.d.e) callback;
                        // Requests are ignored while the record's b flag is set or no route is
                        // selected; otherwise the requested volume goes to b on the selected
                        // route.
                        if (!record.b) {
                            androidx.mediarouter.media.MediaRouter.RouteInfo selectedRoute = record.this$0.o;
                            if (selectedRoute != null) {
                                selectedRoute.b(volume);
                            }
                        }
                    }
                }
            }

            @Override
            public void onVolumeUpdate(Object userRoute, int value) {
                MediaRouterControl owner = this.ownerRef.get();
                if (owner != null) {
                    ControllerCallback callback = owner.callback;
                    if (callback != null) {
                        androidx.mediarouter.media.MediaRouter.d.e record = (androidx.mediarouter.media.MediaRouter.d.e) callback;
                        // Same checks as onVolumeSet, but the value is passed to the selected
                        // route's a instead of b.
                        if (!record.b) {
                            androidx.mediarouter.media.MediaRouter.RouteInfo selectedRoute = record.this$0.o;
                            if (selectedRoute != null) {
                                selectedRoute.a(value);
                            }
                        }
                    }
                }
            }
        }
        public final Object routeCategory;
        public final Object userRoute;

        public UserRouteController(Context context, Object control) {
            super(context, control);
            this.router = context.getSystemService("media_router");
            // Empty-named, non-groupable category in which the user route is created.
            this.routeCategory = ((MediaRouter) this.router).createRouteCategory("", false);
            this.userRoute = ((MediaRouter) this.router).createUserRoute((MediaRouter.RouteCategory) this.routeCategory);
        }

        @Override
        public void applyVolume(VolumeInfo var) {
            ((MediaRouter.UserRouteInfo) this.userRoute).setVolume(var.volume);
            ((MediaRouter.UserRouteInfo) this.userRoute).setVolumeMax(var.volumeMax);
            ((MediaRouter.UserRouteInfo) this.userRoute).setVolumeHandling(var.volumeHandling);
            ((MediaRouter.UserRouteInfo) this.userRoute).setPlaybackStream(var.playbackStream);
            ((MediaRouter.UserRouteInfo) this.userRoute).setPlaybackType(var.playbackType);
            // Registration happens once, after the first set of values is applied; later calls
            // only update the route's values.
            if (!this.registered) {
                this.registered = true;
                // Wraps the bridge in a proxy before handing it to the route through
                // UserRouteCompat.
                UserRouteCompat.setVolumeCallback(this.userRoute, new VolumeCallbackProxy(new UserRouteController.RouteCallbackBridge(this)));
                ((MediaRouter.UserRouteInfo) this.userRoute).setRemoteControlClient((RemoteControlClient) this.remoteControlClient);
            }
        }
    }
}
