package unnamed;

/**
 * Whether a list is in a selecting state; while it is, scans of rows scrolled past are skipped.
 */
public interface SelectionState {
    /**
     * Checked before each row scan is queued; true skips the scan.
     */
    boolean isSelecting();
}
