/*
 * Tracks a list of transfer files by id, the tasks that write them, and which ids have been
 * cancelled or have failed, and tells registered listeners about file errors and about the moment
 * every listed id is marked. Most state changes are posted to the handler so they run one after
 * another on its thread; cancelFile instead marks the id and adds to bytesSent on the caller's
 * thread. prepareFile resolves a task's target file inside a media directory chosen by type, and
 * cancelFile queues a cancel message on the transfer server. Both need the id to be present in
 * cellsById first.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class FileSendManager implements FileTask2.FileTaskListener, FileReceiverServer.ReceiverCallback, FileStorageConfig, ErrorSource {
    /**
     * 列表集合
     */
    public SparseArray<ControlMessage.FileListMessage.FileCell> cellsById = new SparseArray();
    /**
     * 文件
     */
    public List<ControlMessage.FileListMessage.FileCell> fileCells;
    /**
     * Once checkAllSent has notified the listeners this becomes true, and while it stays true
     * checkAllSent returns at once, so onAllSent is not fired again.
     */
    public boolean allSent;
    /**
     * 主句柄
     */
    public final Handler handler = new Handler();
    public String deviceName;
    public String userName;
    public String userUuid;
    /**
     * 接口列表
     */
    public List<SendListener> listeners = new ArrayList<>();
    /**
     * 文件作业列表
     */
    public SparseArray<FileTask2> fileTasksById = new SparseArray<>();
    /**
     * Holds ids that were cancelled or failed; checkAllSent treats a listed file as settled only
     * when its id is here.
     */
    public SparseBooleanArray cancelledIds = new SparseBooleanArray();
    public CancelRegistry cancelRegistry = new CancelRegistry();
    public ByteCounter skipRegistry = new ByteCounter();
    /**
     * cancelFile and onTransferError add a dropped file's full size here, so cancelling a
     * 4096-byte file raises the total by 4096 at once.
     */
    public long bytesSent;
    public long bytesQueued;
    public boolean connected;
    public ArrayList<DownloadItem> tasks;
    public final ExecutorService executor;
    public FileReceiverServer transferManager;
    public static FileSendManager instance;
    /**
     * Either this or paused makes isCancelled true for every id, which turns cancelFile into a
     * no-op and makes prepareFile cancel newly prepared tasks.
     */
    public volatile boolean stopped;
    public boolean paused;
    public PendingRequest pendingRequest;
    /**
     * Where senders reach this receiver: set by the server once it listens.
     */
    public String localAddress;
    public int port;
    public String localName;

    /**
     * Of these callbacks, the methods of this manager fire onFileError and onAllSent, always from
     * the handler thread.
     */
    public interface SendListener {
        void onTotalProgress(long queued, long sent, long speed);

        void onFileStart(int id);

        void onFileProgress(int id, long total, long position);

        void onFileSent(int id, long total, long position);

        void onFileDone(int id);

        void onAllSent();

        void onFileReady(int id);

        void onFileError(int id, Throwable error);

        void onFileCancelled(int id);

        void onFileSkipped(int id);

        void onException(Exception exception);

        void onThrowable(Throwable t);

        void onWarning(String message);

        void onMessage(String name);

        void onRefresh();

        void onTasksUpdated(List<DownloadItem> tasks);
    }

    /**
     * 构造函数
     */
    public FileSendManager() {
        // The cached pool starts a thread per concurrent job and reuses idle ones; each thread
        // gets priority 10, the highest Java thread priority.
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setPriority(10);
                return thread;
            }
        });
        // The manager fills every callback slot of the server with itself, so everything the
        // server reports comes back to this object.
        this.transferManager = new FileReceiverServer(this.executor, this, this, this, this);
        this.localName = TransferUtils.getDeviceName();
    }

    /**
     * Creates the shared manager on the first call and returns that same object on later calls.
     */
    public static FileSendManager getInstance() {
        if (instance == null) {
            instance = new FileSendManager();
        }

        return instance;
    }

    /**
     * A snapshot, so a listener that adds or removes listeners during a callback does not disturb
     * the iteration in progress.
     */
    public static List<SendListener> copyListeners(FileSendManager manager) {
        return new ArrayList(manager.listeners);
    }

    public static ControlMessage.FileListMessage.FileCell getCellById(FileSendManager manager, int id) {
        return (ControlMessage.FileListMessage.FileCell) manager.cellsById.get(id);
    }

    /**
     * Notifies the listeners once every listed file has been finished or cancelled.
     */
    public static void checkAllSent(FileSendManager manager) {
        if (!manager.allSent) {
            // Nothing is checked until a file list has been set.
            if (manager.fileCells != null && manager.cancelledIds != null) {
                Iterator cellIterator = manager.fileCells.iterator();

                ControlMessage.FileListMessage.FileCell cell;
                // Walks the cells in order; the do-while stops at the first id not in cancelledIds
                // and the method returns without notifying. Only when the iterator runs out, which
                // an empty list does at once, are allSent set and onAllSent fired. Example: cells
                // 1, 2, 3 with 1 and 3 marked stops at 2; marking 2 later lets the next call
                // notify.
                do {
                    if (!cellIterator.hasNext()) {
                        manager.allSent = true;
                        List<SendListener> listeners = new ArrayList(manager.listeners);
                        Iterator listenerIterator = listeners.iterator();

                        while (listenerIterator.hasNext()) {
                            SendListener listener = (SendListener) listenerIterator.next();
                            listener.onAllSent();
                        }

                        return;
                    }

                    cell = (ControlMessage.FileListMessage.FileCell) cellIterator.next();
                } while (manager.cancelledIds.get(cell.getId()));
            }

        }
    }

    @Override
    public String getSenderName() {
        // Answers with the value AppUtils.loadOrCreateUuid gives for the application, not with
        // deviceName, userName or localName.
        return AppUtils.loadOrCreateUuid(GlobalHolder.app);
    }

    public void cancelFile(int id) {

        // An id that is already cancelled, or any id while paused or stopped, is ignored, so a
        // second cancel does not add the size twice.
        if (this.isCancelled(id)) {
            return;
        }

        DownloadItem task = this.findTask(id);
        if (task != null) {
            // 4 is the state given here to cancelled items; onTransferError gives 3 to failed
            // ones.
            task.state = 4;
        }

        this.cancelledIds.put(id, true);
        // The id must be in cellsById, since its size is read without a null check; the full size
        // is counted as sent.
        this.bytesSent += ((ControlMessage.FileListMessage.FileCell) this.cellsById.get(id)).getSize();
        ControlMessage.CancelMessage message = new ControlMessage.CancelMessage();
        message.setId(id);
        // Queued on the transfer server's pendingMessages list rather than written here.
        this.transferManager.pendingMessages.add(message);
        // Posted so the all-sent check runs on the handler thread after the id has been marked.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                FileSendManager.checkAllSent(FileSendManager.this);
            }
        });

    }

    public void prepareFile(final FileTask2 task, String name, final int id) {
        ControlMessage.FileListMessage.FileCell cell = (ControlMessage.FileListMessage.FileCell) this.cellsById.get(id);
        String dir = StorageUtils.getMediaDirByType(cell.getType());
        String hash = cell.getHash();
        String oldName = cell.getName();

        // Keeps only the part before the literal marker, e.g.
        // "clip.mp4mxvideo_file_name_spitextra" becomes "clip.mp4"; null and names without the
        // marker pass through unchanged.
        oldName = oldName != null && oldName.contains("mxvideo_file_name_spit") ? oldName.split("mxvideo_file_name_spit")[0] : oldName;
        String newName = HashRegistry.getInstance().resolveName(hash, oldName);
        // Type 1 names get ".apk" unless the text appears anywhere in them: "game" becomes
        // "game.apk", while "my.apk.bak" stays as it is.
        if (cell.getType() == 1 && !newName.contains(".apk")) {
            newName = StringUtils.concat(newName, ".apk");
        }

        File target = new File(dir, newName);
        // Canonical paths catch names such as "../x" that resolve outside dir; such a name throws
        // PathException before any task field is set.
        if (!isInsideDir(dir, target)) {
            throw new FileSendManager.PathException(newName);
        }

        // The fields are set on the caller's thread, but the task is registered in fileTasksById
        // only from the handler, and is cancelled instead if its id was cancelled, or the manager
        // paused or stopped, by then.
        task.file = target;
        task.hash = hash;
        task.name = newName;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (FileSendManager.this.isCancelled(id)) {
                    task.cancel();
                } else {
                    FileSendManager.this.fileTasksById.put(id, task);
                }

            }
        });
    }

    public void onTransferError(String name, final int id, final Throwable throwable) {
        // Only the stack trace is printed on the caller's thread; all bookkeeping runs on the
        // handler.
        throwable.printStackTrace();
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // The id's entries in both registries are dropped even when the failure is ignored
                // below.
                FileSendManager.this.cancelRegistry.entries.remove(id);
                FileSendManager.this.skipRegistry.entries.remove(id);
                // An id already cancelled, or any id while paused or stopped, gets no error
                // callback and no extra bytes; otherwise it is marked 3, settled in cancelledIds,
                // counted in bytesSent and reported to every listener.
                if (!FileSendManager.this.isCancelled(id)) {
                    DownloadItem task = FileSendManager.this.findTask(id);
                    if (task != null) {
                        task.state = 3;
                    }

                    FileSendManager.this.cancelledIds.put(id, true);
                    // Unlike cancelFile, a missing cell is tolerated here and adds nothing to
                    // bytesSent.
                    if (FileSendManager.getCellById(FileSendManager.this, id) != null) {
                        FileSendManager.this.bytesSent += FileSendManager.getCellById(FileSendManager.this, id).getSize();
                    }

                    List<SendListener> listeners = FileSendManager.copyListeners(FileSendManager.this);
                    Iterator listenerIterator = listeners.iterator();

                    while (listenerIterator.hasNext()) {
                        SendListener listener = (SendListener) listenerIterator.next();
                        listener.onFileError(id, throwable);
                    }

                    FileSendManager.checkAllSent(FileSendManager.this);
                }
            }
        });
    }

    /**
     * Returns true only for a path containing "./", which also matches "../"; null or empty gives
     * false.
     */
    public final boolean isUnsafePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else if (path.contains("./")) {
            new FileSendManager.PathException(path);
            return true;
        } else {
            return false;
        }
    }

    private static boolean isInsideDir(String dir, File file) {
        try {
            // A null dir is treated as the empty path, which canonicalises to the current working
            // directory.
            String basePath = new File(dir == null ? "" : dir).getCanonicalPath();
            // The trailing separator stops a sibling with a longer name from passing: base
            // "/data/media" becomes "/data/media/", so "/data/media2/x" is rejected.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so prepareFile throws
            // PathException for it.
            return false;
        }
    }

    public final ControlMessage.FileListMessage.FileCell getCell(int id) {
        return (ControlMessage.FileListMessage.FileCell) this.cellsById.get(id);
    }

    /**
     * Linear search returning the first item whose mediaId equals the argument; null when the list
     * is unset or nothing matches.
     */
    public final DownloadItem findTask(int mediaId) {
        if (this.tasks == null) {
            return null;
        } else {
            Iterator taskIterator = this.tasks.iterator();

            DownloadItem task;
            do {
                if (!taskIterator.hasNext()) {
                    return null;
                }

                task = (DownloadItem) taskIterator.next();
            } while (mediaId != task.mediaId);

            return task;
        }
    }

    public final boolean isCancelled(int id) {
        // While paused or stopped every id reads as cancelled, whether or not it is in
        // cancelledIds.
        return this.paused || this.stopped || this.cancelledIds.get(id, false);
    }

    public static class PathException extends RuntimeException {
        public PathException(String name) {
            super(name);
        }
    }

    /**
     * Null or empty arrays write nothing and leave any existing file untouched. Otherwise parent
     * directories are created and the file is overwritten with the bytes; any exception is printed
     * and swallowed, so callers get no sign of failure.
     */
    public static void writeBytes(File file, byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            try {
                file.getParentFile().mkdirs();
                Sink sink = Okio.sink(file);
                BufferedSink writer = Okio.buffer(sink);
                writer.write(bytes);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
