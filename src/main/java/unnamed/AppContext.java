package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The application object under the name most of the app reaches it by: the application, the
 * main-thread handler, the settings store and the switches that choose the Java code paths.
 */
public class AppContext extends GlobalHolder {

    /** The running application (the same object as GlobalHolder.instance). */
    public static Application application, applicationContext;
    public static ContentResolver contentResolver;
    public static Handler handler;
    /** The settings; the same store as GlobalHolder.preferences. */
    public static PreferenceStore settings;
    /** The native library cannot be had, so the Java file and codec paths run. */
    public static boolean useNativeFiles, nativeLoaded;
    /** This installation's id, sent with signed requests. */
    public static String clientId;

    /** Themed activities registered with the application, oldest first. */
    public final ArrayList<WeakReference<Activity>> themedActivities = new ArrayList<>();

    public static Context getAppContext() {
        return application;
    }

    public static GlobalHolder get() {
        return instance;
    }

    public static GlobalHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = applicationContext = this;
        contentResolver = getContentResolver();
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        handler = new Handler(Looper.getMainLooper());
        // Copies the reference once; a later reassignment of preferences is not followed by
        // settings.
        settings = preferences;
    }

    /** Makes sure the app's start work ran before a screen builds itself; false if the screen is closing. */
    public boolean ensureReady(Activity activity) {
        // The start work runs even for a finishing screen; only the result tells the screen to
        // stop building.
        initialize();
        return !activity.isFinishing();
    }

    public void register(Activity activity) {
        // Walks backwards so a removal does not shift entries not yet visited.
        for (int i = themedActivities.size() - 1; i >= 0; --i) {
            Activity a = themedActivities.get(i).get();
            // Drops collected screens and any earlier entry for this screen, so each screen is
            // listed once, at the end.
            if (a == null || a == activity) {
                themedActivities.remove(i);
            }
        }
        themedActivities.add(new WeakReference<>(activity));
    }
}
