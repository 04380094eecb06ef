package unnamed;

/**
 * The time formatter the cast controls share (main thread only).
 */
public class TimeFormatterProvider {
    public static TimeFormatter timeFormatter;

    public static TimeFormatter getTimeFormatter() {
        // Made on first use; there is no lock, so callers stay on the main thread.
        if (timeFormatter == null) {
            timeFormatter = new TimeFormatter();
        }
        return timeFormatter;
    }
}
