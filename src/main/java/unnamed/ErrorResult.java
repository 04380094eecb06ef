/*
 * Immutable holder pairing a Throwable with two untyped values; of the constructor arguments only
 * the error and the two values are kept.
 */
package unnamed;

public final class ErrorResult {
    public final Throwable error;
    public final Object first;
    public final Object second;

    public ErrorResult(EventBus eventBus, Throwable error, Object first, Object second) {
        this.error = error;
        this.first = first;
        this.second = second;
    }
}
