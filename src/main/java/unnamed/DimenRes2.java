package unnamed;

/**
 * Resource id holder: each field is the R field of the same name.
 */
public final class DimenRes2 {
    /**
     * Holds R.dimen.border_width, so a renamed resource needs this field renamed too.
     */
    public static final int border_width = R.dimen.border_width;
}
