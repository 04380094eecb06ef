package unnamed;

/**
 * A local-server request that cannot be answered normally.
 */
public class HttpStatusException extends Exception {
    /**
     * Carries only a message; no status code is stored.
     */
    public HttpStatusException(String message) {
        super(message);
    }
}
