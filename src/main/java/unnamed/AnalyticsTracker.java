package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service (no analytics service is reached): logs the event.
 */
public class AnalyticsTracker {
    public static void track(AnalyticsEvent event) {
        // Written at debug level under the tag "Analytics", as "category: name".
        Log.d("Analytics", event.category + ": " + event.name);
    }
}
