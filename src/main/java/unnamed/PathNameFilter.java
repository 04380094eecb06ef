package unnamed;

/** Decides whether a file of a directory is wanted (see Files.findFirstFile). */
public interface PathNameFilter {
    boolean accept(String directory, String name);
}
