package unnamed;

/** Hands out the log writers: the untagged root and one per tag. */
public final class LogDispatcher {
    public static final LogTree root = new LogTree(null);

    public static LogTree tag(String tag) {
        // A new writer on each call; a writer holds nothing but its tag.
        return new LogTree(tag);
    }
}
