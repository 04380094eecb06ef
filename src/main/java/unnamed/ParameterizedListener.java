package unnamed;

/**
 * The presenter behind the saved-status grid (StorageLocations), which its adapter's taps reach.
 */
public interface ParameterizedListener {
}
