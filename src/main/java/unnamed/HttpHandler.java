package unnamed;

/**
 * The side of a local-server exchange that answers a request.
 */
public interface HttpHandler {
}
