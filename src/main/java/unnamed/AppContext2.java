package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Set;

/**
 * The application base: on create it publishes the application, registers itself for the
 * activity lifecycle, runs the start work (initServices, initDebugTools, initAdjust) and verifies
 * each new activity through verifyAndRegister.
 */
public class AppContext2 extends AppContext implements Application.ActivityLifecycleCallbacks {

    /** Whether thumbnails are read from the media store instead of being decoded by the app. */
    public static boolean useMediaThumbnails;

    /** Whether the app is in the foreground; cleared when the last started activity stops. */
    public boolean inForeground;
    /** Simple-name parts of activities that keep the app in the foreground; built by the subclass. */
    public Set<String> excludedActivities;
    /** Set once the first window of the process gained focus. */
    public boolean windowFocused;
    /** Set by the first verifyAndRegister. */
    public boolean registered;

    @Override
    public void onCreate() {
        // The start time that the first screen's start-up delay is measured from.
        AppUtils.lastSyncTime = SystemClock.elapsedRealtime();
        // Runs after the start time is taken, so the measured delay includes the base set-up.
        super.onCreate();
        // Registered before initialize, so the callbacks are in place for the first activity.
        registerActivityLifecycleCallbacks(this);
        initialize();
    }

    @Override
    public void initialize() {
        // Repeated calls, such as ensureReady's from each screen, stop here once initialized is
        // set.
        if (initialized) {
            return;
        }
        super.initialize();
        // Subclasses overriding these hooks get them in this order, after the base initialize.
        initServices(this);
        initDebugTools();
        initAdjust();
    }

    /** Starts the app's services; the base loads the settings every screen reads and sets up the image loader. */
    public void initServices(Application context) {
        // Runs the warm-up on the calling thread, before the image loader is set up.
        new WarmUpTask().run();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /** Debug tools; a release build has none. */
    public void initDebugTools() {
    }

    /** Attribution analytics; no analytics SDK is part of the program. */
    public void initAdjust() {
    }

    /**
     * Verifies the application once per process, on its first activity; true when this call did
     * the verification, so the subclass registers with the licence manager only once.
     */
    public boolean verifyAndRegister(Activity activity) {
        if (registered) {
            return false;
        }
        // Set before returning, so a second activity, or a re-created one, gets false.
        registered = true;
        return true;
    }

    /** Called once per process, when the first window gains focus. */
    public void onFirstWindowFocus() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The result is ignored here; only an overriding subclass acts on it.
        verifyAndRegister(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        inForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
