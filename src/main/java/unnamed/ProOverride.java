package unnamed;

/**
 * A licence granted outside the licence check (e.g. a promotion); none is ever made, so the
 * check always runs.
 */
public final class ProOverride {
    /**
     * Static and mutable; it stays null until something assigns it.
     */
    public static String override;
}
