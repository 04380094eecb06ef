package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps its activity weakly, so a helper held by a screen does not keep the screen alive.
 */
public class ActivityHolder {

    public final WeakReference<Activity> activityRef;

    public ActivityHolder(Activity activity) {
        // Call get() on each use; it gives null once the activity has been collected.
        activityRef = new WeakReference<>(activity);
    }
}
