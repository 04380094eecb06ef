package unnamed;

/**
 * Receives the results of one search request.
 */
public interface ResultListener2 {
}
