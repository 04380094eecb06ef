package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds app-wide state set through PlayNextSupport, created on first use there.
 */
public class AppFlags {

    /**
     * Weak so holding it never keeps a finished Activity alive; null when cleared.
     */
    public WeakReference<Activity> activityRef;
}
