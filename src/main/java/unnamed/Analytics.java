package unnamed;

/**
 * Stand-in for the analytics service (no analytics service is reached): logs the event.
 */
public class Analytics {
    public static void logEvent(AnalyticsEvent event) {
        // A null event throws NullPointerException in AnalyticsTracker.track.
        AnalyticsTracker.track(event);
    }
}
