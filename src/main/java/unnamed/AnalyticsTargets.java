package unnamed;

/**
 * Stand-in for the analytics service's categories (no analytics service is reached).
 */
public class AnalyticsTargets {
    /**
     * Equals AnalyticsConstants.CATEGORY, so both name the same log category.
     */
    public static final String share = "share";
}
