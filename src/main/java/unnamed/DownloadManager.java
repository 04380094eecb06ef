package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sends queued files to one peer. A file id is offset plus its index in files, so lookups subtract
 * offset: with offset 5, id 7 is files.get(2).
 */
public class DownloadManager implements SenderController.SenderCallback, FileStorageConfig, SenderTransport.TransportListener, TransferHost, FileReader2, DiscoveryListener {
    public SenderTransport currentTransport;
    public BroadcastDiscoverer transport;
    public int offset = 0;
    public List<DownloadListener> listenerList = new ArrayList();
    /**
     * Files not yet completed, cancelled or failed, in send order. startTransport always takes the
     * head, and checkFinished reports done once this is empty.
     */
    public List<FileItem4> pendingFiles = new ArrayList();
    /**
     * An id is marked once cancelled or failed, so a second cancel or error for it is ignored.
     */
    public SparseBooleanArray cancelledIds = new SparseBooleanArray();
    /**
     * Transports cancelled with their file. progressTicker cancels them again and clears the set.
     */
    public Set<SenderTransport> finishedTransports = new HashSet();
    /**
     * Kept in step with files by index, since reindexFiles reads both at the same position.
     */
    public List<FileItem3> pendingItems = new LinkedList();
    public List<FileItem4> files = new ArrayList();
    public String host;
    public String peerUuid;
    public int port;
    public long totalBytes;
    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads run at priority 10, the highest Java allows.
            thread.setPriority(10);
            return thread;
        }
    });
    public SenderController sender = new SenderController(this.executor, this, this, this);
    public CancelRegistry cancelRegistry = new CancelRegistry();
    public ByteCounter byteCounter = new ByteCounter();
    public long sentBytes = 0;
    public String deviceId = TransferUtils.getDeviceName();
    public boolean stopped = false;
    public boolean helloReceived = false;
    public boolean started = false;
    public boolean finished = false;
    public int protocolVersion = 0;
    public Handler handler = new Handler();
    public final Runnable progressTicker = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Reposts itself before working, so it repeats every 5000 ms until removed from
            // handler.
            DownloadManager.this.handler.postDelayed(DownloadManager.this.progressTicker, 5000L);
            DownloadManager.this.stopTransports();
        }
    };
    public boolean connectionLost = false;
    public String remoteName;
    public DisplayImageOptions imageOptions;
    public String sessionId;
    public static DownloadManager instance = null;

    public interface DownloadListener {
        void onAllFilesDone();

        void onConnectionError(Throwable th);

        void onFileCancelled(int i);

        void onFileComplete(int i);

        void onFileFailed(int i, Throwable th);

        void onFileProgress(int i, long j, long j2);

        void onFileRemoved(int i);

        void onFileStart(int i);

        void onFilesListChanged(List<FileItem3> list);

        void onPeerError(String str, int i);

        void onPeerMessage(String str);

        void onStarted();

        void onTotalProgress(long j, long j2, long j3);

        void onTransferFailed(Throwable th);
    }

    public static DownloadManager getInstance() {
        // Created on the first call and reused afterwards, with no locking.
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public long getFileSize(int i) {
        return new File(this.files.get(i - this.offset).path).length();
    }

    public InputStream openStream(int i, long j) throws IOException {
        // Position 0 opens the file directly, and any other position resumes from byte j.
        return j == 0 ? new FileInputStream(this.files.get(i - this.offset).path) : new FileOffsetInputStream(this.files.get(i - this.offset).path, j);
    }

    @Override // unnamed.FileStorageConfig
    public String getSenderName() {
        return AppUtils.loadOrCreateUuid(AppContext.context);
    }

    /**
     * Counts the file's full size as sent and drops it from pendingFiles. The peer gets a
     * CancelMessage, the transport stops only if it carries this id, and z starts the next file.
     */
    public void cancel(int i, boolean z) {
        if (isCancelled(i)) {
            return;
        }
        this.cancelledIds.put(i, true);
        this.sentBytes += this.files.get(i - this.offset).size;
        removeFileById(i);
        SenderController senderController = this.sender;
        if (senderController != null) {
            ControlMessage.CancelMessage cancelMessage = new ControlMessage.CancelMessage();
            cancelMessage.setId(i);
            senderController.pendingMessages.add(cancelMessage);
            // State 4 marks a cancel. onFileError uses 3.
            this.files.get(i - this.offset).state = 4;
            SenderTransport senderTransport = this.currentTransport;
            if (senderTransport != null && senderTransport.transferId == i) {
                this.finishedTransports.add(senderTransport);
                this.currentTransport.cancel();
                this.currentTransport = null;
            }
            if (z) {
                startTransport();
            }
            checkFinished();
            return;
        }
        throw null;
    }

    /**
     * Records the peer's uuid and protocol version, then drops the files that version cannot take.
     */
    public void handleHello(ControlMessage.HelloMessage helloMessage) {
        this.peerUuid = helloMessage.getUuid();
        this.protocolVersion = helloMessage.getVersion();
        this.helloReceived = true;
        reindexFiles();
    }

    public void onFileError(String str, final int i, final Throwable th) {
        // Runs on handler's thread. The counters for the id are cleared before the cancelled
        // check, so they go even for an id already cancelled or after connection loss.
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DownloadManager.this.cancelRegistry.entries.remove(i);
                DownloadManager.this.byteCounter.entries.remove(i);
                if (DownloadManager.this.isCancelled(i)) {
                    return;
                }
                DownloadManager.this.cancelledIds.put(i, true);
                DownloadManager.this.files.get(i - DownloadManager.this.offset).state = 3;
                DownloadManager.this.removeFileById(i);
                DownloadManager downloadManager = DownloadManager.this;
                SenderTransport senderTransport = downloadManager.currentTransport;
                // Only the transport for this id is released before the next pending file starts.
                if (senderTransport != null && senderTransport.transferId == i) {
                    downloadManager.currentTransport = null;
                }
                DownloadManager.this.startTransport();
                DownloadManager downloadManager2 = DownloadManager.this;
                // The failed file's size counts as sent, as in cancel.
                downloadManager2.sentBytes = downloadManager2.files.get(i - downloadManager2.offset).size + downloadManager2.sentBytes;
                for (DownloadListener downloadListener : DownloadManager.this.copyListeners()) {
                    downloadListener.onFileFailed(i, th);
                }
                DownloadManager.this.checkFinished();
            }
        });
    }

    public void onTransportError(String str, final Exception exc) {
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DownloadManager downloadManager = DownloadManager.this;
                // Reset before the stopped check, so a later start repeats the handshake even
                // after a stop.
                downloadManager.helloReceived = false;
                if (downloadManager.stopped) {
                    return;
                }
                downloadManager.connectionLost = true;
                SenderTransport senderTransport = downloadManager.currentTransport;
                if (senderTransport != null) {
                    senderTransport.cancel();
                    downloadManager.currentTransport = null;
                }
                // Files in state 0 or 1 move to state 3, the same state onFileError uses.
                for (FileItem4 fileItem4 : DownloadManager.this.files) {
                    int i = fileItem4.state;
                    if (i == 1 || i == 0) {
                        fileItem4.state = 3;
                    }
                }
                for (DownloadListener downloadListener : DownloadManager.this.copyListeners()) {
                    downloadListener.onConnectionError(exc);
                }
                Application context = AppContext.context;
                TransferUtils.cleanFile(context, context.getString(StringResourceIds.transfer_unconnection));
            }
        });
    }

    public void addItem(final FileItem3 fileItem3) {
        // For type 2 with a positive result, the name gets a suffix: "clip" with result 1200
        // becomes "clip.mp4mxvideo_file_name_spit1200".
        if (fileItem3.fileType == 2) {
            long j = fileItem3.result;
            if (j > 0) {
                StringBuilder sb = new StringBuilder();
                String str = fileItem3.name;
                sb.append(str);
                sb.append(".mp4mxvideo_file_name_spit");
                sb.append(j);
                fileItem3.name = sb.toString();
            }
        }
        this.pendingItems.add(fileItem3);
        // The new id is offset plus the current count: offset 5 with 3 files gives id 8.
        long size = this.offset > 0 ? ((long) this.files.size()) + this.offset : (long) this.files.size();
        fileItem3.fileId = Long.valueOf(size);
        final FileItem4 fileItem4 = new FileItem4();
        fileItem4.fileType = fileItem3.fileType;
        fileItem4.path = fileItem3.filePath;
        fileItem4.size = fileItem3.size;
        fileItem4.fileId = fileItem3.fileId.intValue();
        fileItem4.name = fileItem3.name;
        fileItem4.description = fileItem3.packageName;
        fileItem4.fileImageUrl = fileItem3.imageUrlPath;
        this.files.add(fileItem4);
        this.pendingFiles.add(fileItem4);
        // Grows by each item's size here, and shrinks in reindexFiles when an item is dropped.
        this.totalBytes += fileItem3.size;
    }

    /**
     * An i of 1 yields no thumbnail, and i2 is a file id. Type 1 uses the APK icon. Others use the
     * image url if set, otherwise the file path.
     */
    public byte[] getThumbnail(int i, int i2) {
        Bitmap bitmap;
        if (i == 1) {
            return null;
        }
        FileItem4 fileItem4 = this.files.get(i2 - this.offset);
        if (fileItem4.fileType == 1) {
            bitmap = StorageUtils.loadApkIcon(AppContext.context, fileItem4.path);
        } else {
            bitmap = !TextUtils.isEmpty(fileItem4.fileImageUrl) ? ImageLoader.getInstance().loadImageSync(fileItem4.fileImageUrl, getImageOptions()) : ImageLoader.getInstance().loadImageSync(StringUtils.newBuilder("file://").append(fileItem4.path).toString(), getImageOptions());
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public final void checkFinished() {
        // onAllFilesDone fires at most once, since nothing in this class sets finished back to
        // false.
        if (this.finished) {
            return;
        }
        if (this.pendingFiles.isEmpty()) {
            this.finished = true;
            Iterator<DownloadListener> it = copyListeners().iterator();
            while (it.hasNext()) {
                it.next().onAllFilesDone();
            }
        }
    }

    public final boolean isCancelled(int i) {
        // Also true for every id once the connection is lost or the sender is stopped.
        return this.connectionLost || this.stopped || this.cancelledIds.get(i);
    }

    public final DisplayImageOptions getImageOptions() {
        if (this.imageOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            // RGB_565 stores 2 bytes a pixel instead of 4 and has no alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            this.imageOptions = builder.build();
        }
        return this.imageOptions;
    }

    /**
     * The receiver already holds this file; it counts as fully sent (the finish task follows).
     */
    public void onFileExists(final int i) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                FileItem4 fileItem4 = DownloadManager.this.files.get(i - DownloadManager.this.offset);
                fileItem4.progress = fileItem4.size;
            }
        });
    }

    public void notifyFileComplete(int i) {
        Iterator<DownloadListener> it = copyListeners().iterator();
        while (it.hasNext()) {
            it.next().onFileComplete(i);
        }
    }

    /**
     * Removes index i from pendingItems, files and pendingFiles together, so the three lists must
     * still line up when this runs. Ids are then renumbered to offset plus index.
     */
    public final void reindexFiles() {
        LinkedList linkedList = new LinkedList();
        boolean z = false;
        int i = 0;
        // Peers below protocol version 3 cannot take file types 1 and 4, so those are dropped.
        while (i < this.pendingItems.size()) {
            FileItem3 fileItem3 = this.pendingItems.get(i);
            boolean z2 = this.protocolVersion < 3 ? (fileItem3.fileType == 1 || fileItem3.fileType == 4) : false;
            if (z2) {
                linkedList.add(fileItem3);
                this.pendingItems.remove(i);
                this.files.remove(i);
                this.pendingFiles.remove(i);
                // Steps back so the element shifted into i is checked next.
                i--;
                this.totalBytes -= fileItem3.size;
                z = true;
            }
            i++;
        }
        for (int i2 = 0; i2 < this.files.size(); i2++) {
            FileItem4 fileItem4 = this.files.get(i2);
            FileItem3 fileItem32 = this.pendingItems.get(i2);
            if (this.offset > 0) {
                fileItem32.fileId = Long.valueOf((long) (this.offset + i2));
                fileItem4.fileId = this.offset + i2;
            } else {
                fileItem32.fileId = Long.valueOf((long) i2);
                fileItem4.fileId = i2;
            }
        }
        this.sender.files = this.files;
        // Listeners hear about dropped items only when something was removed.
        if (z) {
            this.handler.post(new FileListChangeTask(this, linkedList));
        }
    }

    public final void removeFileById(int i) {
        for (int i2 = 0; i2 < this.pendingFiles.size(); i2++) {
            if (this.pendingFiles.get(i2).fileId == i) {
                this.pendingFiles.remove(i2);
                return;
            }
        }
    }

    /**
     * Returns a copy, so listeners may add or remove themselves during a callback.
     */
    public final List<DownloadListener> copyListeners() {
        return new ArrayList(this.listenerList);
    }

    public final void stopTransports() {
        Iterator<SenderTransport> it = this.finishedTransports.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
        this.finishedTransports.clear();
    }

    /**
     * Runs only once. Before the hello, it starts the control connection and stops discovery.
     * After the hello, it reindexes files and activates the session.
     */
    public void start() {
        if (this.started) {
            AppLog.errorFormat("FileSender already started.");
            return;
        }
        AppLog.errorFormat(StringUtils.newBuilder("FileSender start.").append(this.helloReceived).toString());
        this.started = true;
        if (!this.helloReceived) {
            SenderController senderController = this.sender;
            String deviceId = this.deviceId;
            String uuid = getSenderName();
            senderController.deviceName = deviceId;
            senderController.userName = uuid;
            SenderController senderController2 = this.sender;
            String str = this.host;
            int i = this.port;
            senderController2.stopped = false;
            senderController2.host = str;
            senderController2.port = i;
            senderController2.executor.submit(senderController2);
            BroadcastDiscoverer broadcastDiscoverer = this.transport;
            if (broadcastDiscoverer != null) {
                broadcastDiscoverer.stopped = true;
                this.transport = null;
                return;
            }
            return;
        }
        reindexFiles();
        // Ending the running session makes the controller start a new one, which sends the new
        // file list.
        this.sender.session.cancelled = true;
    }

    /**
     * At most one transport runs, carrying the head of pendingFiles. Nothing starts after
     * connection loss or when nothing is pending.
     */
    public final void startTransport() {
        AppLog.errorFormat("FileSender startTransport");
        if (this.connectionLost || this.currentTransport != null || this.pendingFiles.isEmpty()) {
            return;
        }
        int i = this.pendingFiles.get(0).fileId;
        this.currentTransport = new SenderTransport(this.executor, this, this);
        SenderTransport senderTransport = this.currentTransport;
        String str = this.peerUuid;
        String str2 = this.host;
        int i2 = this.port;
        senderTransport.uuid = str;
        senderTransport.host = str2;
        senderTransport.port = i2;
        senderTransport.transferId = i;
        senderTransport.service = this;
        senderTransport.executor.submit(senderTransport);
    }
}
