package unnamed;

/**
 * Shared exception instance that carries no stack trace.
 */
public final class StacklessException extends BaseException {

    /**
     * One shared instance, so throwing it avoids the cost of building a new exception each time.
     */
    public static final StacklessException INSTANCE = new StacklessException();

    static {
        // Get rid of the stack trace created by new StacklessException();
        StacklessException.INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }
}
