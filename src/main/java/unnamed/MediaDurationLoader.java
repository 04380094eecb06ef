/*
 * Asks a bound media service about one path for an activity, with a 15-second limit. start posts
 * an FfServiceBinder to the shared tracker's main-thread handler and arms the loader itself as the
 * timeout. The tracker keeps, per activity, the loaders waiting for a service plus pending and
 * connected bindings. On connection it drains the waiting loaders into onServiceReady; on
 * disconnection or destruction it releases or fails them. onServiceReady cancels the timeout
 * before reporting, and the timedOut flag silences any report after a timeout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class MediaDurationLoader implements Runnable {
    /**
     * One shared tracker. Creating it registers lifecycle callbacks, so GlobalHolder.app must
     * be set before this class loads.
     */
    public static ActivityTracker tracker = new ActivityTracker();
    public Activity activity;
    public MediaDurationCallback callback;
    public boolean fullScan;
    public String path;
    /**
     * Set only by run on the main looper and read before every success or error callback, so once
     * a timeout error has gone out no other outcome is delivered.
     */
    public volatile boolean timedOut;
    /**
     * Main-looper handler that only ever holds this loader's timeout;
     * removeCallbacksAndMessages(null) on it cancels the timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface MediaDurationCallback {
        void onError(Throwable th);

        void onSuccess(LoaderResult loaderResult, MediaStreamInfo mediaStreamInfo, LoaderState loaderState);
    }

    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        public Map<Activity, ServiceBinding> connections = new HashMap<>();
        public Map<Activity, ServiceBinding> pendingConnections = new HashMap<>();
        /**
         * Each activity's list is removed as a whole on connect, disconnect or destruction, so a
         * loader is answered from at most one of those paths.
         */
        public Map<Activity, List<MediaDurationLoader>> waitingLoaders = new HashMap<>();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public ActivityTracker() {
            GlobalHolder.app.registerActivityLifecycleCallbacks(this);
        }

        public class ServiceBinding implements ServiceConnection {
            public final String tag;
            public IFFService service;
            public Activity activity;
            public boolean bound;

            public ServiceBinding(Activity activity) {
                this.tag = "Worker";
                this.activity = activity;
            }

            /**
             * The fields are cleared before unbindService so the binding reads as unbound even
             * when the system rejects the call; that rejection is logged, not thrown.
             */
            public static void unbind(ServiceBinding serviceBinding) {
                if (serviceBinding.bound) {
                    serviceBinding.service = null;
                    serviceBinding.bound = false;
                    try {
                        serviceBinding.activity.unbindService(serviceBinding);
                    } catch (IllegalArgumentException e) {
                        Log.e(serviceBinding.tag, "Unable to unbind from media service (already unbound)", e);
                    }
                }
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.i(this.tag, "Connected to " + componentName);
                this.service = IFFService.Stub.asInterface(iBinder);
                ActivityTracker.this.pendingConnections.remove(this.activity);
                List<MediaDurationLoader> list = ActivityTracker.this.waitingLoaders.remove(this.activity);
                // With no loader waiting the connection has no use, so it is released at once
                // instead of being kept in connections.
                if (AppUtils.isNullOrEmpty(list)) {
                    unbind(this);
                    return;
                }
                // Stored before the loaders run so a later disconnect or activity destruction can
                // find and unbind it.
                ActivityTracker.this.connections.put(this.activity, this);
                for (MediaDurationLoader loader : list) {
                    MediaDurationLoader.onServiceReady(loader, this.service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.i(this.tag, "Disconnected from " + componentName);
                // service is nulled first, so loaders still waiting are handed a null service
                // below; any exception LoaderResult throws for it goes to their onError.
                this.service = null;
                ActivityTracker.this.connections.remove(this.activity);
                ActivityTracker.this.pendingConnections.remove(this.activity);
                unbind(this);
                List<MediaDurationLoader> list = ActivityTracker.this.waitingLoaders.remove(this.activity);
                if (!AppUtils.isNullOrEmpty(list)) {
                    for (MediaDurationLoader loader : list) {
                        MediaDurationLoader.onServiceReady(loader, this.service);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destruction cancels the timeout of every loader still waiting for this activity and
            // fails it with an IllegalStateException unless it already timed out; a connected
            // binding is unbound.
            this.pendingConnections.remove(activity);
            ServiceBinding serviceBinding = this.connections.remove(activity);
            if (serviceBinding != null) {
                ServiceBinding.unbind(serviceBinding);
            }
            List<MediaDurationLoader> list = this.waitingLoaders.remove(activity);
            if (!AppUtils.isNullOrEmpty(list)) {
                for (MediaDurationLoader mediaDurationLoader : list) {
                    IllegalStateException illegalStateException = new IllegalStateException("activity has been destroyed.");
                    mediaDurationLoader.handler.removeCallbacksAndMessages(null);
                    if (!mediaDurationLoader.timedOut) {
                        mediaDurationLoader.callback.onError(illegalStateException);
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    public MediaDurationLoader(Activity activity, String str, boolean z, MediaDurationCallback mediaDurationCallback) {
        this.activity = activity;
        this.path = str;
        this.fullScan = z;
        this.callback = mediaDurationCallback;
    }

    /**
     * Cancels the timeout before any work so it cannot fire afterwards; an exception from building
     * LoaderResult is reported as an error instead of reaching the caller.
     */
    public static void onServiceReady(MediaDurationLoader mediaDurationLoader, IFFService iFFService) {
        mediaDurationLoader.handler.removeCallbacksAndMessages(null);
        try {
            LoaderResult loaderResult = new LoaderResult(iFFService, mediaDurationLoader.path, mediaDurationLoader.fullScan);
            if (!mediaDurationLoader.timedOut) {
                // The same LoaderResult object is passed for all three arguments.
                mediaDurationLoader.callback.onSuccess(loaderResult, loaderResult, loaderResult);
            }
        } catch (Exception e) {
            if (!mediaDurationLoader.timedOut) {
                mediaDurationLoader.callback.onError(e);
            }
        }
    }

    // Fires when the service did not answer within the timeout.
    @Override
    public void run() {
        // Runs on the main looper 15000 ms after start; setting the flag before calling back stops
        // later service or destruction paths from reporting too.
        if (!this.timedOut) {
            this.timedOut = true;
            this.callback.onError(new TimeoutException());
        }
    }

    public void start() {
        ActivityTracker activityTracker = tracker;
        Activity activity = this.activity;
        // The binding starts on the main thread through the shared tracker, and the timeout is
        // armed right after, so a service that never answers yields a TimeoutException after 15
        // seconds.
        activityTracker.mainHandler.post(new FfServiceBinder(activityTracker, activity, this));
        this.handler.postDelayed(this, 15000);
    }
}
