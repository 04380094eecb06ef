package unnamed;

/**
 * What the transfer ends tell each other in the hello: this device's id.
 */
public interface FileStorageConfig {
    /**
     * The id this device puts in its hello.
     */
    String getSenderName();
}
