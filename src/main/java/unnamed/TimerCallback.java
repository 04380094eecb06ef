package unnamed;

/**
 * Told when an overlay's timer ends.
 */
public interface TimerCallback {
}
