package unnamed;

/** The codec library could not be loaded. */
public class CodecLoadException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public CodecLoadException(String message) {
        super(message);
    }
}
