package unnamed;

/**
 * Transfer error built from either a message or a cause, each passed straight to
 * BaseTransferException.
 */
public final class TransferException extends BaseTransferException {

    public TransferException(String message) {

        super(message);
    }

    public TransferException(Throwable cause) {

        super(cause);
    }
}
