package unnamed;

/**
 * Stand-in for the analytics service's event (no analytics service is reached): a name and a
 * category, written to the log by AnalyticsTracker.
 */
public class AnalyticsEvent {
    public final String name;
    public final String category;

    /**
     * Neither value is checked; a null shows as "null" in the logged line.
     */
    public AnalyticsEvent(String name, String category) {
        this.name = name;
        this.category = category;
    }
}
