package unnamed;

/** Whether the user turned usage tracking off; the app sends no tracking, so it stays as the user left it. */
public final class TrackingConfig {
    /**
     * Static, so one value holds for the whole process; false until set.
     */
    public static boolean suppressTracking;
}
