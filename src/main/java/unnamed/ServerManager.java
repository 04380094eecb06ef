/*
 * Keeps a LocalServer on a fixed port. The constructor starts it at once, and ensureStarted
 * creates and starts a new server whenever there is none or its socket is null or closed.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

public class ServerManager {
    public int port;

    public LocalServer server;

    public static ServerManager instance;

    public ServerManager(int port) {
        this.port = port;
        ensureStarted();
    }

    public boolean isRunning() {
        // Running requires a server with an open socket, a router and its started flag set.
        return server != null && server.socket != null && !server.socket.isClosed() && server.router != null && server.started;
    }

    public void ensureStarted() {
        if (server == null || server.socket == null || server.socket.isClosed()) {
            server = new LocalServer();
            try {
                server.start(port);
            } catch (IOException e) {
                // A start failure is only printed and the new server stays assigned, so callers
                // learn the outcome from isRunning.
                e.printStackTrace();
            }
        }
    }
}
