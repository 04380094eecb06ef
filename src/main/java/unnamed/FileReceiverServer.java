/*
 * Runs a TCP server that accepts two kinds of peer connections after a hello handshake. One is a
 * single control connection that exchanges ControlMessages; the others are file connections, each
 * streaming one file into a temp file that is then renamed into place. run binds a port and hands
 * each accepted socket to the executor, where handleConnection reads the hello and branches on its
 * type. Control messages go through dispatchMessage, which updates FileSendManager state and posts
 * UI work to its handler. The callback, sessionStore and task listener are all cast to
 * FileSendManager, so each must be one.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;
import com.torvonex.videoplayer.mxtransfer.core.next.HandshakeException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class FileReceiverServer implements Runnable {


    /**
     * One control connection's read-and-reply loop. disconnectControl stops it through cancelled,
     * which is only checked before each read, so a blocked read keeps the loop alive until that
     * read returns or throws.
     */
    public class ControlSession {

        public volatile boolean cancelled;

        /**
         * Each received message is dispatched first, then answered with exactly one pong carrying
         * its type. For USER_INFO the payload is this side's user info; otherwise it is the oldest
         * pending cancel or a heartbeat. Any exception from reading, dispatching or writing ends
         * the loop and posts ControllerErrorTask.
         */
        public void runControlLoop(BufferedSource source, BufferedSink writer, ControlMessage.HelloMessage version) {
            ControlMessage message = null;
            try {
                while (!cancelled) {
                    message = ControlMessage.from(version, source);
                    dispatchMessage(FileReceiverServer.this, version.getUuid(), message);

                    ControlMessage reply = null;

                    int type = message.type();
                    if (type == 0) { // USER_INFO
                        // sessionStore must be a FileSendManager here; its localName and sender
                        // name become the reply.
                        FileSendManager store = (FileSendManager) sessionStore;
                        reply = new ControlMessage.UserInfoMessage(store.localName, store.getSenderName());
                    }

                    // send reply
                    if (reply == null) {
                        reply = getMessage();
                    }
                    ControlMessage.PongMessage pong = new ControlMessage.PongMessage(message.type());
                    pong.setMessage(reply);
                    pong.write(version, writer);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileSendManager manager = (FileSendManager) callback;
                manager.handler.post(new ControllerErrorTask(manager, e));
            }
        }

    }

    public interface ReceiverCallback {
    }

    /**
     * Runs one task per accepted socket, so several file connections can proceed at the same time.
     */
    public final ExecutorService executor;
    /**
     * Checked once per accepted connection; setting it does not interrupt an accept that is
     * already waiting.
     */
    public volatile boolean stopped;
    /**
     * First port tried; run tries basePort through basePort + 9.
     */
    public int basePort;

    public ServerSocket serverSocket = null;
    public ReceiverCallback callback;
    /**
     * Cancel messages waiting to be sent, one per control reply, oldest first. The list is
     * synchronized, so adds and the loop's removals need no extra locking.
     */
    public List<ControlMessage.CancelMessage> pendingMessages = Collections.synchronizedList(new LinkedList<ControlMessage.CancelMessage>());

    // only one controller may be connected at a time
    public AtomicBoolean controllerConnected = new AtomicBoolean(false);


    /**
     * Cast to FileSendManager when answering a USER_INFO message.
     */
    public ErrorSource sessionStore;
    public FileTask2.FileTaskListener sessionListener;
    /**
     * Supplies the UUID this side sends in its hello reply.
     */
    public FileStorageConfig deviceInfo;


    public FileReceiverServer(ExecutorService executor, ReceiverCallback callback, FileTask2.FileTaskListener listener, FileStorageConfig deviceInfo, ErrorSource sessionStore) {
        this.executor = executor;
        this.callback = callback;
        this.sessionListener = listener;
        this.deviceInfo = deviceInfo;
        this.sessionStore = sessionStore;
    }


    @Override
    public void run() {
        Exception exception = null;
        // Tries up to 10 consecutive ports and stops at the first successful bind; for example,
        // basePort 8000 tries 8000 through 8009.
        for (int i = 0; i < 10; i++) {
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);

                int port = basePort + i;
                serverSocket.bind(new InetSocketAddress(port));
                FileSendManager manager = (FileSendManager) callback;
                // wait until a local address is available
                int attempts = 0;
                // Polls for a local address up to 50 times at 200 ms intervals, about 10 seconds,
                // and stops early if the manager is stopped. The port is reported even when no
                // address was found.
                while (attempts < 50 && !manager.stopped) {
                    attempts++;
                    if (!TextUtils.isEmpty(manager.localAddress = NetUtils.getLocalAddress())) {
                        break;
                    }
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // the port actually bound (basePort 0 lets the system pick one)
                manager.handler.post(new PortBoundTask(manager, serverSocket.getLocalPort()));
                break;
            } catch (Exception e) {
                // Only the last failure is kept; it is the one reported if every port fails.
                exception = e;
                try {
                    // Releases a socket whose bind failed so the next attempt starts fresh; null
                    // marks that no port is bound.
                    serverSocket.close();
                    serverSocket = null;
                } catch (Exception ex) {
                }
                e.printStackTrace();
            }
        }
        // Null here means all ten attempts failed.
        if (serverSocket == null) {
            FileSendManager manager = (FileSendManager) callback;
            manager.handler.post(new ServerFailedTask(manager, exception));
            return;
        }
        try {
            while (!stopped) {
                // Blocks until a peer connects. Any exception from accept ends the loop, and the
                // finally closes the server socket.
                final Socket socket = serverSocket.accept();

                // The finally closes each socket whichever way handleConnection exits.
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleConnection(socket);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                socket.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                serverSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Performs the hello handshake, then either receives one file (peer type 4) or runs the
     * control loop (peer type 2); any other type is logged and dropped. A read failure during the
     * hello, or a first message that is not a hello, becomes a HandshakeException.
     */
    public final void handleConnection(final Socket socket) throws IOException, HandshakeException {

        final InputStream in = socket.getInputStream();
        final OutputStream out = socket.getOutputStream();

        Source source = Okio.source(in);
        final BufferedSource reader = Okio.buffer(source);
        Sink sink = Okio.sink(out);
        final BufferedSink writer = Okio.buffer(sink);


        String uuid = deviceInfo.getSenderName();

        // read hello
        ControlMessage message;
        try {

            message = ControlMessage.from(reader);
        } catch (IOException e) {

            throw new HandshakeException(e);
        }


        if (!(message instanceof ControlMessage.HelloMessage)) {

            throw new HandshakeException();
        }
        final ControlMessage.HelloMessage version = (ControlMessage.HelloMessage) message;
        int type = version.getType();
        // Maps the peer's type to the one this side announces: 2 becomes 1, 4 becomes 3, and
        // anything else becomes 0.
        type = type == 2 ? 1 : (type == 4 ? 3 : 0);


        // reply with hello
        try {

            ControlMessage.HelloMessage hello = new ControlMessage.HelloMessage();
            hello.setUuid(uuid);
            hello.setType(type);
            hello.setVersion(4);
            // The hello reply always carries version 4 and deviceInfo's sender name as its UUID.
            hello.write(writer);

        } catch (Exception e) {
            throw new HandshakeException(e);
        }

        if (version.getType() == 4) {
            final FileTask2 task = new FileTask2(sessionListener);


            AppLog.errorFormat("ReceiverTransport onConnected.");

            final String senderUuid = version.getUuid();

            // Stays -1 until the file id is read. This lets the catch tell earlier failures, which
            // are rethrown, from transfer failures, which are reported.
            int fileId = -1;
            try {
                // The request must be a header, code 10000 and an int file id; anything else ends
                // the connection without a reply.
                if (!TransferUtils.isMxHeader(reader) || reader.readShort() != 10000) {
                    return;
                }
                fileId = reader.readInt();
                FileSendManager sender = (FileSendManager) task.listener;
                sender.prepareFile(task, senderUuid, fileId);
                long resumePos;
                // An existing final file means there is nothing to receive (-1). Otherwise the
                // temp file's length is the resume offset: a 4096-byte partial temp file resumes
                // at 4096, and a missing one starts at 0.
                if (task.file.exists()) {
                    resumePos = -1;
                } else {
                    File temp = task.tempFile();
                    resumePos = temp.exists() ? temp.length() : 0;
                }
                if (resumePos == -1) {
                    // Code 10002 tells the sender the file is already present, and the item is
                    // removed from the list without a transfer.
                    writer.writeByte('m');//mx
                    writer.writeByte('x');
                    writer.writeShort(10002);
                    writer.flush();

                    FileSendManager sendManager = (FileSendManager) task.listener;
                    sendManager.handler.post(new RemoveItemTask2(sendManager, fileId));

                    return;
                }
                // Code 10003 carries the resume offset the sender should start from.
                writer.writeByte('m');
                writer.writeByte('x');
                writer.writeShort(10003);
                writer.writeLong(resumePos);
                writer.flush();


                if (TransferUtils.isMxHeader(reader)) {
                    // The sender must answer with 10001 plus the total length, already-sent length
                    // and chunk length. 10004 acknowledges this, and the raw bytes follow.
                    if (reader.readShort() != 10001) {
                        FileSendManager handler = (FileSendManager) task.listener;
                        handler.onTransferError(senderUuid, fileId, new IllegalArgumentException("message not supported."));
                        return;
                    }
                    long total_len = reader.readLong();
                    long resumed_len = reader.readLong();
                    long chunk_len = reader.readLong();
                    writer.writeByte('m');
                    writer.writeByte('x');
                    writer.writeShort(10004);
                    writer.flush();

                    File target = task.tempFile();


                    OutputStream fos = null;

                    // On secondary storage the temp file is created and opened through
                    // StorageAccessHelper. Otherwise it is written directly, appending when
                    // resumed_len is nonzero and truncating when it is 0.
                    if (StorageUtils.isSecondaryStoragePath(TransferUtils.getDefaultReceiverPath(AppContext.context))) {
                        Uri sdcardUri = TransferUtils.getSdcardUri(AppContext.context);
                        StorageAccessHelper saf = new StorageAccessHelper(sdcardUri);
                        saf.createFile(AppContext.context, TransferUtils.getDefaultReceiverPath(AppContext.context), target.getName(), true, "");
                        OutputStream os = saf.getOutputStream(AppContext.context, target.getPath());
                        fos = new BufferedOutputStream(os, 131072);
                    } else {
                        target.getParentFile().mkdirs();
                        fos = resumed_len == 0 ? new BufferedOutputStream(new FileOutputStream(target), 131072) : new BufferedOutputStream(new FileOutputStream(target, true), 131072);
                    }

                    FileSendManager sendManager = (FileSendManager) task.listener;
                    // Reports the starting progress before the first byte arrives.
                    sendManager.handler.post(new DelayedNotifyTask(sendManager, fileId, resumed_len, total_len));
                    // Registers the hash-to-name pair that dispatchMessage later looks up through
                    // resolveName when naming listed files.
                    HashRegistry.getInstance().registerName(task.hash, task.name);

                    byte[] buffer = new byte[65536];

                    int len;
                    long len_chunk = 0;


                    int protect_times = 0;
                    FileSendManager listener = (FileSendManager) task.listener;
                    // Reads straight from the socket stream until the task stops, the stream ends,
                    // or exactly chunk_len bytes have arrived.
                    while (!task.stopped && ((len = in.read(buffer)) != -1)) {
                        ++protect_times;
                        len_chunk += len;
                        fos.write(buffer, 0, len);
                        // Posts progress once every 301 reads rather than on each read, reporting
                        // resumed_len plus the bytes received so far.
                        if (protect_times > 300) {
                            FileSendManager sendManager1 = (FileSendManager) listener;
                            sendManager1.handler.post(new PlaybackPositionTask(sendManager1, fileId, resumed_len + len_chunk, total_len));

                            protect_times = 0;
                        }
                        if (len_chunk == chunk_len) {
                            break;
                        }

                    }


                    fos.flush();
                    fos.close();


                    // The sum must equal total_len; for example, total 10000 with 4000 resumed
                    // needs 6000 received. A shortfall throws, and the catch below reports it as a
                    // transfer error.
                    if (total_len != resumed_len + len_chunk) {
                        throw new IllegalArgumentException();
                    } else {
                        File src = task.tempFile();
                        boolean result = false;
                        if (StorageUtils.isSecondaryStoragePath(TransferUtils.getDefaultReceiverPath(AppContext.context))) {
                            Uri sdcardUri = TransferUtils.getSdcardUri(AppContext.context);
                            StorageAccessHelper saf = new StorageAccessHelper(sdcardUri);
                            // Moves the completed temp file onto the final target; if that fails,
                            // the error is reported unless the task was cancelled.
                            boolean b = saf.renameFile(AppContext.context, src, task.file);
                            result = b;
                        } else {
                            boolean b = src.renameTo(task.file);
                            result = b;
                        }
                        if (!result) {
                            if (!task.isCancelled()) {
                                FileSendManager listener1 = (FileSendManager) task.listener;
                                listener1.onTransferError(senderUuid, fileId, new IOException("rename failed."));
                            }
                            return;
                        }

                        // A completed transfer removes its item unless the task was cancelled.
                        if (!task.isCancelled()) {
                            FileSendManager sendManager1 = (FileSendManager) listener;
                            sendManager1.handler.post(new RemoveItemTask2(sendManager1, fileId));
                        }

                    }
                    return;
                } else {
                    FileSendManager handler = (FileSendManager) task.listener;
                    handler.onTransferError(senderUuid, fileId, new IllegalArgumentException("header check failed."));
                    return;
                }
            } catch (Exception e) {
                // Failures before the file id was read propagate to the executor task, which only
                // prints them.
                if (fileId == -1) {
                    throw e;
                }
                if (!task.isCancelled()) {
                    FileSendManager handler = (FileSendManager) task.listener;
                    handler.onTransferError(senderUuid, fileId, e);

                }
                return;
            }
        }

        // check if this is a control connection
        if (version.getType() != 2) {

            AppLog.errorFormat("ReceiverController type incorrect. %d", version.getType());

            return;
        }

        // only one controller may connect
        if (controllerConnected.getAndSet(true)) {

            AppLog.errorFormat("ReceiverController more than one controller.");

            throw new IOException("only one sender could connect.");
        }

        // Disables Nagle's algorithm so small control messages go out without delay.
        socket.setTcpNoDelay(true);
        try {


            // Control reads go through TimeoutInputStream over the same socket stream, while
            // replies still use the unwrapped writer.
            final Source sourceTimeout = Okio.source(
                    new TimeoutInputStream(socket, in, 5));
            final BufferedSource readerTimeout = Okio.buffer(sourceTimeout);

            // do the control loop
            ControlSession session;
            // Published under the instance lock so that disconnectControl sees and cancels the
            // current session.
            synchronized (this) {
                session = controlSession = new ControlSession();
            }

            session.runControlLoop(readerTimeout, writer, version);

        } finally {
            controllerConnected.set(false);
        }
    }

    public ControlSession controlSession;

    /**
     * Only flags the session; the loop exits after its current read and reply complete.
     */
    public synchronized void disconnectControl() {
        if (controlSession != null) {
            controlSession.cancelled = true;
            controlSession = null;
        }
    }


    /**
     * Removing from an empty list throws, which falls back to a heartbeat, so every reply has a
     * payload.
     */
    private ControlMessage getMessage() {

        try {
            return pendingMessages.remove(0);
        } catch (Exception e) {

        }
        return new ControlMessage.HeartHeatMessage();
    }


    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * check. Appending the separator keeps a sibling such as "/share2" from matching "/share". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String parentPath, File file) {
        try {
            String base = new File(parentPath == null ? "" : parentPath).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Applies one control message to the FileSendManager held as callback. HEART_BEAT is not
     * logged, and types other than 0, 1, 2, 6 and 7 have no effect.
     */
    public static void dispatchMessage(FileReceiverServer server, final String requesterUuid, ControlMessage message) {
        final FileSendManager handler = (FileSendManager) server.callback;

        if (message.type() != 3) { // HEART_BEAT
            AppLog.errorFormat("FileReceiver onMessage: %d", message.type());
        }

        int type = message.type();
        if (type == 2) { // CANCEL
            int id = ((ControlMessage.CancelMessage) message).getId();
            // The removal runs on the manager's handler thread.
            handler.handler.post(new RemoveItemTask(handler, id));

        } else if (type == 7) {
            // CANCELALL: nothing to do here
        }
        else if (type == 1) { // FILE_LIST

            List<ControlMessage.FileListMessage.FileCell> items = ((ControlMessage.FileListMessage) message).getFileCellList();
            for (ControlMessage.FileListMessage.FileCell cell : items) {
                // One unsafe name, hash or suffix rejects the whole list, leaving the previous
                // fileCells and tasks unchanged.
                if (handler.isUnsafePath(cell.getName()) || handler.isUnsafePath(cell.getHash()) || handler.isUnsafePath(cell.getSuffix())) {
                    return;
                }
            }

            List<ControlMessage.FileListMessage.FileCell> fileCells = items;
            handler.fileCells = fileCells;
            // The task list is rebuilt for each accepted file list, while cellsById only gains or
            // overwrites entries.
            handler.tasks = new ArrayList<DownloadItem>();
            for (ControlMessage.FileListMessage.FileCell cell : fileCells) {
                handler.cellsById.put(cell.getId(), cell);
                DownloadItem downloadItem = new DownloadItem();

                String realName = cell.getName();
                // A name may carry a duration after the separator: "clip", the separator, then
                // "5000" gives the name "clip" and duration 5000. A non-numeric tail makes
                // Long.valueOf throw, which ends the control loop.
                if (realName != null && realName.contains("mxvideo_file_name_spit")) {
                    String[] strings = realName.split("mxvideo_file_name_spit");
                    realName = strings[0];
                    if (strings.length > 1 && !TextUtils.isEmpty(strings[1])) {
                        downloadItem.duration = Long.valueOf(strings[1]);
                    }
                }
                downloadItem.name = (realName);

                downloadItem.hash = (cell.getHash());
                downloadItem.type = (cell.getType());
                downloadItem.size = (cell.getSize());
                downloadItem.suffix = (cell.getSuffix());
                downloadItem.mediaId = (cell.getId());

                downloadItem.itemCount = (cell.getType());
                downloadItem.thumbnailPath = (cell.getIconUrl());
                downloadItem.title = (cell.getPackageName());
                String parentPath = StorageUtils.getMediaDirByType(cell.getType());
                String fileShowName = downloadItem.name;

                // resolveName may substitute a name registered for this hash by an earlier
                // receive.
                fileShowName = HashRegistry.getInstance().resolveName(downloadItem.hash, fileShowName);
                // Type 1 entries get ".apk" appended unless the name already contains it; for
                // example, "game" becomes "game.apk".
                if (downloadItem.type == 1 && !fileShowName.contains(".apk")) {
                    fileShowName = StringUtils.concat(fileShowName, ".apk");
                }
                downloadItem.name = (fileShowName);

                // The shown path joins the per-type media directory with the final name. The icon
                // path is the hash plus ".png" in the share directory, where ICON messages store
                // file icons.
                final File targetFile = new File(parentPath, fileShowName);
                downloadItem.path = targetFile.getAbsolutePath();

                final File iconFile = new File(StorageUtils.getMxShareDirAlt(), cell.getHash() + ".png");
                downloadItem.filePath = iconFile.getAbsolutePath();


                handler.tasks.add(downloadItem);
            }
            handler.handler.post(new FileListUpdater(handler, fileCells));
        } else if (type == 0) { // USER_INFO
            ControlMessage.UserInfoMessage info = ((ControlMessage.UserInfoMessage) message);

            handler.handler.post(new UserInfoTask(handler, info));


        } else if (type == 6) { // ICON

            final ControlMessage.IconMessage message1 = ((ControlMessage.IconMessage) message);
            // Icon type 1 is saved under the sender's UUID and type 2 under the listed file's
            // hash. Any other type writes nothing, and the posted task still runs with a null
            // path.
            byte iconType = message1.getIconType();

            AppLog.errorFormat("FileReceiver onIconGot %d", message1.getFileId());

            String[] fileArr = new String[1];
            String parentPath = StorageUtils.getMxShareDirAlt();
            if (1 == iconType) {

                // icon of the sender
                File file = new File(parentPath, StringUtils.concat(requesterUuid, ".png"));
                // Rejects a UUID or hash that would place the icon outside the share directory.
                if (!isInsideDir(parentPath, file)) {
                    return;
                }
                FileSendManager.writeBytes(file, message1.getIcon());

            } else if (2 == iconType) {

                // icon of a listed file
                ControlMessage.FileListMessage.FileCell cell = handler.getCell(message1.getFileId());

                File file = new File(parentPath, cell.getHash() + ".png");
                if (!isInsideDir(parentPath, file)) {
                    return;
                }
                FileSendManager.writeBytes(file, message1.getIcon());
                // Only file icons pass their stored path on to FileTask.
                fileArr[0] = file.getAbsolutePath();
            }

            handler.handler.post(new FileTask(handler, iconType, message1, fileArr));


        }


    }


}
