package unnamed;

/** Settings of the file layer: the handler told about file errors, none by default. */
public class IoConfig {
    /**
     * Null until something assigns a handler.
     */
    public static FileErrorHandler errorHandler;
}
