package unnamed;

/** Receives the names of the files in a directory one at a time (see Files.forEachFileInDir). */
public interface PathNameConsumer {
    void onName(String directory, String name);
}
