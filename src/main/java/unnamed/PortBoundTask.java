package unnamed;

import android.text.TextUtils;

/**
 * Runs on the receiver hub's handler once the server listens: keeps the port for the QR code and
 * starts announcing "address:port:name" on UDP until the sender's file list arrives.
 */
public class PortBoundTask implements Runnable {
    public final FileSendManager owner;
    public final int port;

    public PortBoundTask(FileSendManager owner, int port) {
        this.owner = owner;
        this.port = port;
    }

    @Override
    public void run() {
        if (owner.stopped) {
            return;
        }
        owner.port = port;
        if (TextUtils.isEmpty(owner.localAddress)) {
            return;
        }
        PendingRequest announcer = new PendingRequest(owner.executor);
        announcer.ipAddress = owner.localAddress;
        announcer.port = port;
        announcer.deviceName = owner.userName;
        owner.pendingRequest = announcer;
        owner.executor.submit(announcer);
    }
}
