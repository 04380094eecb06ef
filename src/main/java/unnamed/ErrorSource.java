package unnamed;

/**
 * The receiver hub as the server's session store (FileReceiverServer.sessionStore).
 */
public interface ErrorSource {
}
