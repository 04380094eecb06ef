package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The local HTTP server that streams files to the cast receiver: the router thread accepts each
 * connection and hands it to a SocketRequestHandler.
 */
public class LocalServer implements Runnable {
    public ServerSocket socket;
    public Thread router;
    public boolean started;
    /** The port bound; start(0) takes a free one. */
    public int port;

    public void start(int port) throws IOException {
        // Port 0 asks the system for any free port; getLocalPort reads back the one actually
        // bound, so port never stays 0.
        socket = new ServerSocket(port);
        this.port = socket.getLocalPort();
        started = true;
        router = new Thread(this, "LocalServer");
        // A daemon thread, so the accept loop never keeps the process alive on its own.
        router.setDaemon(true);
        router.start();
    }

    public void stop() {
        started = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        while (started) {
            try {
                new SocketRequestHandler(socket.accept());
            } catch (IOException e) {
                // stop() closes the socket, which makes a blocked accept throw; that exception is
                // what ends the loop.
                break;
            }
        }
    }
}
