package unnamed;

/**
 * Stand-in for the analytics event "transfer entry opened" (no analytics service is reached):
 * logs which entry (send / receive) was opened.
 */
public class EntryOpener {
    public final String entryType;

    public EntryOpener(String entryType) {
        this.entryType = entryType;
        // Tracked in the constructor, so each new instance records exactly one event.
        AnalyticsTracker.track(new AnalyticsEvent("shareEntryOpened", entryType));
    }
}
