package unnamed;

/**
 * A background step of the permission guide (turning Bluetooth on, asking for a permission,
 * waiting for the hotspot to close): told when it starts and whether it succeeded.
 */
public interface FinishListener {
    void start();

    /**
     * Comes after start. false means the step failed.
     */
    void end(boolean success);
}
