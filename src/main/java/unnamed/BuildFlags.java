package unnamed;

/**
 * Flags of this build: the full app (its shared state in L and the analytics keys are set up at
 * start) and the South Asian edition (its own list preferences), which this build is not.
 */
public final class BuildFlags {
    /**
     * Not final, so it can change at run time; isEnabled reads it.
     */
    public static boolean enabled = true;
    /**
     * False unless set.
     */
    public static boolean isSouthAsian;

    public static boolean isEnabled() {
        return enabled;
    }
}
