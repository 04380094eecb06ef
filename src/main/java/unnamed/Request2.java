package unnamed;

/**
 * A request read by the local server.
 */
public interface Request2 {
}
