package unnamed;

/** How far reading a media file's info got: whether its streams could be read. */
public interface LoaderState {
    /**
     * True once the file's streams could be read.
     */
    boolean isLoaded();
}
