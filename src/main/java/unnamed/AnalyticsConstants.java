package unnamed;

/**
 * Stand-in for the analytics service's categories (no analytics service is reached).
 */
public class AnalyticsConstants {
    /**
     * Same text as AnalyticsTargets.share, so events using either land in one category.
     */
    public static final String CATEGORY = "share";
}
