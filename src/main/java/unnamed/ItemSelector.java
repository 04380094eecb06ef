package unnamed;

/**
 * Names the presenter a file grid hands its taps to.
 */
public class ItemSelector {
    /**
     * The presenter behind a grid of T (the recent statuses: FileSelection).
     */
    public interface SelectionState<T> {
    }
}
