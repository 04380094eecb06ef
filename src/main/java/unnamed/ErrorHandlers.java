package unnamed;

/** The file error handlers: Default turns an error into an IOException for the caller. */
public class ErrorHandlers {
    /**
     * Nested, so callers name it ErrorHandlers.Default.
     */
    public static class Default implements FileErrorHandler {
    }
}
