package unnamed;

/** Receives paths one at a time (see Files.forEachPath). */
public interface PathConsumer {
    void onPath(String path);
}
