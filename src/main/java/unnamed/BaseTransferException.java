package unnamed;

/**
 * A transfer or tracking record that cannot be read.
 */
public class BaseTransferException extends RuntimeException {
    public BaseTransferException(String message) {
        super(message);
    }

    /**
     * The message becomes cause.toString(), or null when the cause is null.
     */
    public BaseTransferException(Throwable cause) {
        super(cause);
    }
}
