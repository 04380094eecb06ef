/*
 * Broadcasts this device's address, port and name over UDP once a second until stopped is set. run
 * binds a local socket, builds one fixed packet ("mx", a two-byte length, then "ip:port:name") and
 * resends it to the .255 address of the first three segments of ipAddress. ipAddress, port and
 * deviceName must be set before run starts; stopped is volatile so another thread can end the
 * loop. The executor is only stored here.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class PendingRequest implements Runnable{
    public String ipAddress;
    public volatile boolean stopped;
    public String deviceName;
    public int port;
    @Override
    public void run() {
        int i = 0;
        String[] ipSegments = ipAddress.split("\\.");
        String ipPrefix = ipSegments[0] + "." + ipSegments[1] + "." + ipSegments[2] + ".";
        String broadcastIp = ipPrefix + "255";
        int broadcastPort = 9109;
        DatagramSocket ds = null;
        // Tries local ports 9109 through 9118, moving on when a bind fails; after ten failures ds
        // stays null and run returns.
        while (i < 10) {
            try {
                ds = new DatagramSocket(broadcastPort);
                break;
            } catch (SocketException e) {
                e.printStackTrace();
                broadcastPort++;
                i++;
            }
        }
        if (ds == null) {
            AppLog.errorFormat("ServiceBroadcast send message: ds = null");
            return;
        }
        try {
            InetAddress destIP = InetAddress.getByName(broadcastIp);
            ds.setReuseAddress(true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Sink sink = Okio.sink(baos);
            BufferedSink writer = Okio.buffer(sink);
            writer.writeString("mx", Charset.defaultCharset());
            StringBuilder message = new StringBuilder();
            message.append(ipAddress);
            message.append(":");
            message.append(port);
            message.append(":");
            message.append(deviceName);
            String sendMessage = message.toString();
            byte[] bytes = sendMessage.getBytes();
            writer.writeShort(bytes.length);
            writer.write(bytes);
            // Flushing moves the buffered bytes into baos, so toByteArray in the loop sees the
            // whole packet.
            writer.flush();
            while (!this.stopped) {
                byte[] contentBtye;
                contentBtye = baos.toByteArray();
                AppLog.errorFormat("ServiceBroadcast send message: ip %s: %s", broadcastIp, sendMessage);
                try {
                    // The destination port is always 9109, even when the local socket bound a
                    // higher port; a failed send is printed and the loop continues.
                    ds.send(new DatagramPacket(contentBtye, contentBtye.length, destIP, 9109));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An interrupt makes sleep throw InterruptedException, which the outer catch
                // takes, ending the broadcast.
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the bound port however the loop ends.
            ds.close();
        }
    }
    public final ExecutorService executor;
    public PendingRequest(ExecutorService executorService) {
        this.executor=executorService;
    }
}
