/*
 * Wraps a socket's input stream so that any single read blocked longer than i seconds closes the
 * socket. Each read enters the okio AsyncTimeout before delegating and exits afterwards, so only
 * time spent inside one read is counted. close exits the timer before closing the stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

public class TimeoutInputStream extends FilterInputStream {
    public final AsyncTimeout idleTimer;

    public TimeoutInputStream(final Socket socket, InputStream inputStream, int i) {
        super(inputStream);
        // Closes the socket when a read blocks longer than the timeout.
        this.idleTimer = new AsyncTimeout() {
            @Override // okio.AsyncTimeout
            protected void timedOut() {
                AppLog.errorFormat("timeout inputStream timeout.");
                try {
                    // Closing the socket makes the blocked read fail with an exception instead of
                    // waiting on.
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // i is read as seconds, so a value of 30 lets one read wait 30 seconds before the socket
        // is closed.
        this.idleTimer.timeout(i, TimeUnit.SECONDS);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        try {
            // Exiting first keeps a pending timeout from closing the socket after the stream is
            // already closed.
            this.idleTimer.exit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.close();
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        this.idleTimer.enter();
        int read = super.read();
        this.idleTimer.exit();
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        // Calling super.read with an explicit range goes straight to the wrapped stream. Going
        // through this class's three-argument read would enter the timer twice.
        int length = bArr.length;
        this.idleTimer.enter();
        int read = super.read(bArr, 0, length);
        this.idleTimer.exit();
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        this.idleTimer.enter();
        int read = super.read(bArr, i, i2);
        this.idleTimer.exit();
        return read;
    }
}
