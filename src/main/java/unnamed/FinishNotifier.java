package unnamed;

/**
 * Stand-in for the analytics event "transfer from the player finished" (no analytics service is
 * reached): logs it.
 */
public class FinishNotifier {
    public FinishNotifier() {
        // Tracked in the constructor, so each instance logs one event.
        AnalyticsTracker.track(new AnalyticsEvent("shareFromPlayerFinished", AnalyticsConstants.CATEGORY));
    }
}
