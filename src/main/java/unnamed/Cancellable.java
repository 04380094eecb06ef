package unnamed;

/**
 * Pending work that can be dropped.
 */
public interface Cancellable {
    void cancel();
}
