/*
 * Runs one outgoing file transfer on its own thread. run() connects to host:port, checks the
 * peer's uuid through a hello exchange, trades "mx"-headed control frames to learn the resume
 * offset, then streams the file from service to the socket. Outcomes reach the listener, cast to
 * DownloadManager, mostly as runnables posted to its handler. host, port, service, uuid and
 * transferId must be set before run(), because the constructor sets only executor, listener and
 * config.
 */
package unnamed;

import android.text.TextUtils;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;
import com.torvonex.videoplayer.mxtransfer.core.next.HandshakeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class SenderTransport implements Runnable {
    public final ExecutorService executor;
    public TransportListener listener;
    public TransferHost service;
    public String host;
    public int port;
    public FileStorageConfig config;
    public int transferId;
    public String uuid;
    /**
     * Read and written under the instance lock by isCancelled() and cancel(); the copy loop checks
     * it before each chunk.
     */
    public boolean cancelled;

    public SenderTransport(ExecutorService executor, TransportListener listener, FileStorageConfig fileStorageConfig) {
        this.executor = executor;
        this.listener = listener;
        this.config = fileStorageConfig;
    }

    /**
     * Writes the bytes 'm' and 'x', the short code 10000 and the transfer id, then flushes so the
     * receiver has the frame before run() waits for its reply.
     */
    public final void sendHandshake(final BufferedSink protocolWriter) throws IOException {
        protocolWriter.writeByte('m');
        protocolWriter.writeByte('x');
        protocolWriter.writeShort(10000);
        protocolWriter.writeInt(transferId);
        protocolWriter.flush();
    }

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public synchronized void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        AppLog.errorFormat("SenderTransport run. %d", transferId);
        DownloadManager starting = (DownloadManager) listener;
        // Posted before connecting, so the start task runs even when every connection attempt
        // fails.
        starting.handler.post(new SenderStartTask(starting, transferId));
        Socket s = null;
        // At most ten attempts, with a 500 ms pause only after a failed one. If all fail, run()
        // logs and returns without calling onFileError.
        for (int i = 0; i < 10; i++) {
            try {
                s = new Socket(host, port);
                break;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (s == null) {
            AppLog.errorFormat("SenderTransport run. %d----Socket:%s", transferId, "create fail");
            return;
        }

        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Source source = Okio.source(in);
            BufferedSource reader = Okio.buffer(source);
            Sink sink = Okio.sink(out);
            BufferedSink writer = Okio.buffer(sink);
            // A uuid that differs from this transport's uuid raises HandshakeException, which the
            // catch blocks below report through onFileError.
            ControlMessage.HelloMessage hello = SenderController.handshake(reader, writer, config.getSenderName(), 4);
            if (!TextUtils.equals(hello.getUuid(), uuid)) {
                AppLog.errorFormat("uuid error.");
                throw new HandshakeException("uuid not match.");
            }

            sendHandshake(writer);
            long requestedOffset;
            // After the mx header, the short code decides what follows: 10002 ends the transfer as
            // already present, 10003 carries a long resume offset, and any other code is reported
            // as an error.
            if (TransferUtils.isMxHeader(reader)) {
                int i = reader.readShort();
                if (i == 10002) {
                    AppLog.errorFormat("file exist.");
                    ((DownloadManager) listener).onFileExists(transferId);
                    DownloadManager finished = (DownloadManager) listener;
                    hello.getUuid();
                    finished.handler.post(new RemoveItemRunnable(finished, transferId));
                    return;
                } else if (i == 10003) {
                    requestedOffset = reader.readLong();
                } else {
                    AppLog.errorFormat("message error.");
                    ((DownloadManager) listener).onFileError(hello.getUuid(), transferId, new IllegalArgumentException());
                    return;
                }
            } else {
                AppLog.errorFormat("header error.");
                ((DownloadManager) listener).onFileError(hello.getUuid(), transferId, new IllegalArgumentException());
                return;
            }

            long totalSize = service.getFileSize(transferId);
            long offset = 0;
            InputStream ins;
            // Resume from the offset the receiver asked for; start over from zero if that fails.
            try {
                ins = service.openStream(transferId, requestedOffset);
                offset = requestedOffset;
            } catch (Exception e) {
                ins = service.openStream(transferId, 0L);
            }

            // Bytes still to send. For example, totalSize 1000 and requestedOffset 400 give offset
            // 400 and T 600. If opening at 400 throws, offset stays 0 and T is 1000.
            long T = totalSize - offset;
            try {
                // Frame 10001 tells the receiver the total size, the start offset and the
                // remaining length, as three longs.
                writer.writeByte('m');
                writer.writeByte('x');
                writer.writeShort(10001);
                writer.writeLong(totalSize);
                writer.writeLong(offset);
                writer.writeLong(T);
                writer.flush();
                if (!TransferUtils.isMxHeader(reader)) {
                    AppLog.errorFormat("header error 1.");
                    ((DownloadManager) listener).onFileError(hello.getUuid(), transferId, new IllegalArgumentException());
                    return;
                }
                // Only code 10004 starts the data stream.
                if (reader.readShort() == 10004) {
                    byte[] buffer = new byte[2097152];
                    DownloadManager starter = (DownloadManager) listener;
                    starter.handler.post(new StateUpdater(starter, transferId, offset));
                    AppLog.errorFormat("SenderTransport start transfer.");
                    hello.getUuid();
                    DownloadManager progressListener = (DownloadManager) listener;
                    int id = transferId;
                    long sent = 0;
                    // File bytes go straight to the raw socket stream rather than through writer.
                    // Because writer was flushed above, its frames reach the socket ahead of the
                    // data.
                    for (int read = 0, n = 0; !cancelled && (read = ins.read(buffer)) != -1; ) {
                        n++;
                        sent += read;
                        out.write(buffer, 0, read);
                        // Progress is posted after every third chunk (n counts 1, 2, 3, then
                        // resets), and otherwise once the byte count reaches totalSize. The
                        // position reported is offset plus sent.
                        if (n > 2) {
                            n = 0;
                            progressListener.handler.post(new SendProgressTask(progressListener, id, offset + sent, totalSize));
                        } else if (sent >= totalSize) {
                            progressListener.handler.post(new SendProgressTask(progressListener, id, offset + sent, totalSize));
                        }
                    }
                    AppLog.errorFormat("SenderTransport end. %d", id);
                    // After a cancel, the item is not removed from the listener.
                    if (!isCancelled()) {
                        AppLog.errorFormat("SenderTransport finish. %d", id);
                        hello.getUuid();
                        progressListener.handler.post(new RemoveItemRunnable(progressListener, id));
                    }
                } else {
                    AppLog.errorFormat("message error 1.");
                    ((DownloadManager) listener).onFileError(hello.getUuid(), transferId, new IllegalArgumentException());
                    return;
                }
            } finally {
                // Runs on every exit from the transfer block, including its early returns.
                try {
                    ins.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // Short pause on I/O failure, then the error is reported before the socket is closed.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            ((DownloadManager) listener).onFileError(uuid, transferId, e);
        } catch (Exception e) {
            e.printStackTrace();
            ((DownloadManager) listener).onFileError(uuid, transferId, e);
        } finally {
            try {
                // s is non-null here because a failed connect returned earlier.
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface TransportListener {
    }
}
