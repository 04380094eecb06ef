/*
 * Listens for UDP datagrams on port 9109 until one carries the expected token. Each packet is
 * checked with TransferUtils.isMxHeader, then handleMessage reads length-prefixed text of the form
 * address:port:token. On a match it posts a ListenerNotifier with the address and port to the
 * listener's handler, and the listener must be a DownloadManager. run blocks on the socket, so it
 * needs its own thread.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class BroadcastDiscoverer implements Runnable {

    public final DiscoveryListener listener;
    public final ExecutorService executor;

    /**
     * Compared with the third field of each message; TextUtils.equals also treats two nulls as
     * equal.
     */
    public String expectedToken;
    public volatile boolean stopped;

    public BroadcastDiscoverer(DiscoveryListener listener, ExecutorService executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public final boolean handleMessage(BufferedSource source) {
        try {
            // Reads a two-byte big-endian length followed by that many bytes; a length beyond the
            // available data throws and the method returns false.
            short len = source.readShort();
            byte[] msg = source.readByteArray(len);

            String message = new String(msg);
            AppLog.errorFormat("BroadcastDiscoverer message got. %s", message);

            // Expected format: address:port:token
            String[] params = message.split(":");
            // An address containing ':' splits into more than three parts and is rejected; a
            // non-numeric port throws and is caught below.
            if (params.length != 3) {
                return false;
            }

            String msgToken = params[2];
            String address = params[0];
            int port = Integer.valueOf(params[1]);

            if (TextUtils.equals(msgToken, expectedToken)) {
                AppLog.errorFormat("BroadcastDiscoverer onDiscovered, %s, %d", address, port);
                // Posting hands the result to the manager's handler instead of calling the
                // listener on this thread.
                DownloadManager manager = (DownloadManager) listener;
                manager.handler.post(new ListenerNotifier(manager, address, port));
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void run() {
        AppLog.errorFormat("BroadcastDiscoverer start");
        byte[] buf = new byte[1024];
        DatagramSocket socket = null;
        try {
            // The socket is created unbound so that SO_REUSEADDR can be set before bind, which is
            // required for it to take effect.
            socket = new DatagramSocket((SocketAddress) null);
            try {
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(9109));
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                // receive blocks, so a change to stopped is seen only after the next datagram
                // arrives.
                while (!stopped) {
                    socket.receive(recv);
                    AppLog.errorFormat("BroadcastDiscoverer received.");
                    // Each datagram is read through a fresh Okio buffer over buf; any exception
                    // from the header check counts as no match.
                    Source source = Okio.source(new ByteArrayInputStream(buf));

                    BufferedSource oneBufferReader = Okio.buffer(source);
                    boolean canRead = false;
                    try {
                        canRead = TransferUtils.isMxHeader(oneBufferReader);
                    } catch (Exception e) {
                        canRead = false;
                    }
                    if (canRead) {
                        // A successful handleMessage ends discovery, and the finally block closes
                        // the socket on every exit path.
                        if (handleMessage(oneBufferReader))
                            break;
                    }
                }
            } finally {
                try {
                    socket.close();
                } catch (Throwable t) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
