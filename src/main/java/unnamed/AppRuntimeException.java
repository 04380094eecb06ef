/*
 * Unchecked exception that only passes a message, and optionally a cause, to RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
    public AppRuntimeException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
