/*
 * Connects to a peer, swaps hello messages and then holds a strict request and reply conversation:
 * every message written is followed by reading one reply, which dispatchMessage passes to the
 * DownloadManager held as callback by posting tasks on its handler. run handles connecting, the
 * handshake and error reporting, and calls SendSession.runSession, which sends user info, the file
 * list, the sender icon and one icon per file, then loops sending queued messages or heartbeats
 * until cancelled. Other threads add to pendingMessages and call stop, which the session thread
 * sees through volatile flags. host, port, files, deviceName and userName must be set before run
 * starts.
 */
package unnamed;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;
import com.torvonex.videoplayer.mxtransfer.core.next.HandshakeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class SenderController implements Runnable {
    public final ExecutorService executor;
    /**
     * Synchronized because other threads add while the session thread removes from the front;
     * remove(0) on an empty list throws, and the session uses that to detect an empty queue.
     */
    public List<ControlMessage.CancelMessage> pendingMessages = Collections.synchronizedList(new LinkedList());
    public SenderController.SenderCallback callback;
    /**
     * Volatile so the session thread sees stop without locking; it is checked before each session
     * and before each per-file icon.
     */
    public volatile boolean stopped;
    public int port;
    public String host;
    public String deviceName;
    public String userName;
    public FileStorageConfig uuidSource;
    public FileReader2 fileReader;
    /**
     * Guarded by this: run creates it and stop cancels and clears it under the same lock, so no
     * new session starts once stop has returned.
     */
    public SenderController.SendSession session;
    /**
     * Each session iterates it for the file list and the icons, so a null list makes the session
     * throw.
     */
    public List<FileItem4> files;

    public SenderController(ExecutorService executor, SenderController.SenderCallback callback, FileStorageConfig uuidSource, FileReader2 fileReader) {
        this.executor = executor;
        this.callback = callback;
        this.uuidSource = uuidSource;
        this.fileReader = fileReader;
    }

    /**
     * Sends a version 4 hello with the uuid and type, then reads exactly one message. A failed
     * write or read is wrapped in a HandshakeException, and so is a reply of any other message
     * type, so callers need only one catch.
     */
    public static ControlMessage.HelloMessage handshake(BufferedSource source,
                                                        BufferedSink writer,
                                                        String uuid,
                                                        int type) throws HandshakeException {

        ControlMessage remote;
        try {
            ControlMessage.HelloMessage hello = new ControlMessage.HelloMessage();
            hello.setUuid(uuid);
            hello.setType(type);
            hello.setVersion(4);
            hello.write(writer);
            remote = ControlMessage.from(source);
        } catch (Exception e) {
            throw new HandshakeException(e);
        }

        if (!(remote instanceof ControlMessage.HelloMessage)) {
            throw new HandshakeException();
        } else {
            return (ControlMessage.HelloMessage) remote;
        }
    }

    /**
     * Only sets flags: the socket stays open, and a session blocked on a read waits until a reply
     * arrives; its loop then ends and run closes the socket.
     */
    public synchronized void stop() {
        this.stopped = true;
        if (this.session != null) {
            this.session.cancelled = true;
            this.session = null;
        }

    }

    /**
     * Handles the receiver's acknowledgement of a sent message.
     */
    public final void dispatchMessage(String name, ControlMessage message) {
        // Assumes the callback is a DownloadManager; any other type throws ClassCastException.
        DownloadManager host = (DownloadManager) this.callback;
        // 5: PONG
        if (message.type() == 5) {
            // A pong carries the message it answers; the inner message type and the received type
            // are checked separately, so one reply can trigger two posts. Replies of any other
            // type are ignored.
            ControlMessage.PongMessage pong = (ControlMessage.PongMessage) message;
            ControlMessage inner = pong.getMessage();
            // 3: HEART_BEAT
            if (inner.type() != 3) {
                // Every answered message other than a heartbeat is logged.
                AppLog.errorFormat("FileSender onMessage: %d", Integer.valueOf(inner.type()));
            }
            // 2: CANCEL, 0: USER_INFO
            if (inner.type() == 2) {
                int id = ((ControlMessage.CancelMessage) inner).getId();
                // Posting keeps the DownloadManager's updates on its handler thread instead of the
                // socket thread.
                host.handler.post(new DownloadCompleteTask(host, id));
            } else if (inner.type() == 0) {
                ControlMessage.UserInfoMessage userInfo = (ControlMessage.UserInfoMessage) inner;
                host.handler.post(new UserNameUpdateTask(host, userInfo));
            }
            // 1: FILE_LIST
            if (pong.getReceivedType() == 1) {
                host.handler.post(new FileListAckRunnable(host));
            }
        }
    }

    @Override
    public void run() {
        AppLog.errorFormat("SenderController run.");
        SocketConnection socketConnection = null;
        int timeout = 0;

        // At most 10 connection attempts, with a 500 ms pause after each failure, about 5 seconds
        // plus connect time in all; timeout counts attempts.
        while (timeout < 10) {
            try {
                ++timeout;
                socketConnection = new SocketConnection(new Socket(this.host, this.port));
                break;
            } catch (IOException e) {
                e.printStackTrace();

                try {
                    // An interrupt during the pause is printed and the retries go on.
                    Thread.sleep(500L);
                } catch (InterruptedException interrupted) {
                    interrupted.printStackTrace();
                }
            }
        }

        // All 10 attempts failed; the error is posted to the callback's handler and nothing else
        // runs.
        if (socketConnection == null) {
            AppLog.errorFormat("SenderController TimeoutSocket create fail");
            DownloadManager senderHost = (DownloadManager) this.callback;
            senderHost.handler.post(new ErrorHandler(senderHost, new Exception("SenderController TimeoutSocket create fail")));
        } else {
            try {
                try {
                    // Turns off Nagle's algorithm so each small control message goes out at once;
                    // every write waits for a reply, so batching would stall the conversation.
                    socketConnection.socket.setTcpNoDelay(true);
                    InputStream inputStream = socketConnection.getInputStream();
                    OutputStream outputStream = socketConnection.getOutputStream();
                    Source source = Okio.source(inputStream);
                    BufferedSource reader = Okio.buffer(source);
                    Sink sink = Okio.sink(outputStream);
                    BufferedSink writer = Okio.buffer(sink);
                    // Type 2 is sent in this hello; the peer's hello returned here supplies the
                    // uuid later reported with transport errors.
                    ControlMessage.HelloMessage hello = handshake(reader, writer, this.uuidSource.getSenderName(), 2);
                    AppLog.errorFormat("SenderController handshake %d, %s,", Integer.valueOf(hello.getType()), hello.getUuid());

                    ((DownloadManager) this.callback).handleHello(hello);

                    // A failing session ends the connection.
                    try {
                        // Under the lock a session is created only while not stopped; runSession
                        // returns normally only once its session is cancelled, as stop does, and
                        // the next pass then returns on the stopped flag.
                        while (true) {
                            SenderController.SendSession current;
                            synchronized (this) {
                                if (this.stopped) {
                                    return;
                                }

                                current = this.session = new SenderController.SendSession();
                            }

                            SendSession.runSession(current, hello, writer, reader);
                        }
                    } catch (Exception e) {
                        // Any session failure, including a socket read or write error, is reported
                        // through onTransportError with the peer's uuid, called directly on this
                        // thread rather than posted; the outer catches below therefore see only
                        // setup, handshake and handleHello failures.
                        e.printStackTrace();
                        String remoteUuid = hello.getUuid();

                        ((DownloadManager) this.callback).onTransportError(remoteUuid, e);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    DownloadManager senderHost = (DownloadManager) this.callback;
                    senderHost.handler.post(new ErrorHandler(senderHost, e));
                } catch (HandshakeException e) {
                    e.printStackTrace();
                    AppLog.errorFormat("SenderController handshake error");
                    DownloadManager senderHost = (DownloadManager) this.callback;
                    senderHost.handler.post(new ErrorHandler(senderHost, e));
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadManager senderHost = (DownloadManager) this.callback;
                    senderHost.handler.post(new ErrorHandler(senderHost, e));
                }
            } finally {
                try {
                    // Runs on every exit path, including the return after stop.
                    socketConnection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public class SendSession {
        public volatile boolean cancelled;

        /**
         * Every step writes one message and then blocks for one reply before going on, so the peer
         * must answer each message in order; any exception propagates to run and ends the
         * connection.
         */
        public static void runSession(SendSession session,
                                      ControlMessage.HelloMessage hello,
                                      BufferedSink writer,
                                      BufferedSource reader) throws Exception {

            SenderController outer = session.getOuter();

            (new ControlMessage.UserInfoMessage(outer.deviceName, outer.userName)).write(hello, writer);
            ControlMessage userInfoReply = ControlMessage.from(hello, reader);
            outer.dispatchMessage(hello.getUuid(), userInfoReply);

            outer = session.getOuter();
            ControlMessage.FileListMessage fileList = new ControlMessage.FileListMessage();
            ArrayList<ControlMessage.FileListMessage.FileCell> cells = new ArrayList<>();
            for (FileItem4 item : outer.files) {
                ControlMessage.FileListMessage.FileCell cell = new ControlMessage.FileListMessage.FileCell();
                cells.add(cell);
                File file = new File(item.path);
                cell.setId(item.fileId);
                cell.setSize(file.length());
                cell.setType(item.fileType);
                cell.setIconUrl(item.fileImageUrl);
                String name = file.getName();
                // The suffix is the text after the last '.', e.g. "movie.final.mp4" gives "mp4"; a
                // name with no dot leaves it unset, and type 1 always overrides it with "apk".
                int dotIndex = name.lastIndexOf(46);
                if (dotIndex != -1) {
                    name.substring(0, dotIndex);
                    cell.setSuffix(name.substring(dotIndex + 1));
                }
                if (item.fileType == 1) {
                    cell.setSuffix("apk");
                }
                cell.setName(item.name);
                cell.setPackageName(item.description);
                // The hash is the lowercase hex MD5 of path, modification time and length joined
                // with no separator, e.g. "/sdcard/a.mp4", 1000 and 5 give "/sdcard/a.mp410005",
                // so it changes whenever the file is modified or resized.
                cell.setHash(AppUtils.toHexLower(AppUtils.md5Digest((file.getAbsolutePath() + file.lastModified() + file.length())
                        .getBytes(Charset.forName("utf-8")))));
            }
            fileList.setFileCellList(cells);
            fileList.write(hello, writer);
            ControlMessage fileListReply = ControlMessage.from(hello, reader);
            outer.dispatchMessage(hello.getUuid(), fileListReply);

            outer = session.getOuter();
            // Thumbnail 1 with id -1 is sent as icon type 1, before any per-file icons.
            byte[] senderIcon = outer.fileReader.getThumbnail(1, -1);
            ControlMessage.IconMessage senderIconMessage = (ControlMessage.IconMessage) ControlMessage.MessageType.ICON.createMessage();
            senderIconMessage.setIcon(senderIcon);
            senderIconMessage.setIconType(1);
            senderIconMessage.write(hello, writer);
            ControlMessage senderIconReply = ControlMessage.from(hello, reader);
            outer.dispatchMessage(hello.getUuid(), senderIconReply);

            // Stops early once stop has been called; each pass sends the file's icon and then at
            // most one queued message, so cancels are not held back until every icon is out.
            for (int i = 0; i < outer.files.size(); ++i) {
                FileItem4 item = outer.files.get(i);
                if (outer.stopped) {
                    break;
                }

                int fileId = item.fileId;
                byte[] fileIcon = outer.fileReader.getThumbnail(2, fileId);
                ControlMessage.IconMessage fileIconMessage = (ControlMessage.IconMessage) ControlMessage.MessageType.ICON.createMessage();
                fileIconMessage.setIcon(fileIcon);
                fileIconMessage.setFileId(fileId);
                fileIconMessage.setIconType(2);
                // The icon is skipped if the sink is closed, and the reply is read only when the
                // source is not exhausted, a check that blocks until data arrives or the stream
                // ends.
                if (writer.isOpen()) {
                    fileIconMessage.write(hello, writer);
                }
                if (!reader.exhausted()) {
                    ControlMessage fileIconReply = ControlMessage.from(hello, reader);
                    outer.dispatchMessage(hello.getUuid(), fileIconReply);
                }
                ControlMessage pending = null;
                try {
                    // An empty queue makes remove(0) throw, which leaves pending null.
                    pending = outer.pendingMessages.remove(0);
                } catch (Exception e) {}
                if (pending != null) {
                    pending.write(hello, writer);
                    ControlMessage pendingReply = ControlMessage.from(hello, reader);
                    outer.dispatchMessage(hello.getUuid(), pendingReply);
                }
            }

            // Runs until the session is cancelled: a queued message is sent as soon as it is
            // found; otherwise a heartbeat follows a 200 ms pause, so an idle link makes at most
            // about five round trips a second.
            while (!session.cancelled) {

                outer = session.getOuter();
                ControlMessage next = null;
                try {
                    next = outer.pendingMessages.remove(0);
                } catch (Exception e) {}
                // Nothing queued: keep the connection alive with a heartbeat.
                if (next == null) {
                    next = new ControlMessage.HeartHeatMessage();
                    Thread.sleep(200L);
                }
                next.write(hello, writer);
                ControlMessage reply = ControlMessage.from(hello, reader);
                session.getOuter().dispatchMessage(hello.getUuid(), reply);
            }

        }

        /**
         * runSession is static, so it reaches the enclosing controller's fields through this
         * accessor.
         */
        private SenderController getOuter() {
            return SenderController.this;
        }
    }

    /**
     * Declares no methods; run and dispatchMessage reach the callback by casting it to
     * DownloadManager.
     */
    public interface SenderCallback {

    }


}
