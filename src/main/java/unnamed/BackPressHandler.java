package unnamed;

/**
 * A fragment that may consume the back key; true means it was consumed.
 */
public interface BackPressHandler {
    /**
     * False lets the host handle the back key itself.
     */
    boolean onBackPressed();
}
