package unnamed;

/**
 * What a discoverer reports to (the sender hub for UDP discovery, ActionHandler for routes).
 */
public interface DiscoveryListener {
}
