/*
 * Sends a list of files to a peer, one file at a time. addItem queues each file in three lists
 * kept aligned by index. start either launches the SenderController handshake or, once a
 * HelloMessage has arrived, renumbers the files and ends the running session. handleHello records
 * the peer's protocol version and renumbers the files. startTransport then sends the head of
 * pendingFiles over a new SenderTransport. File errors, transport errors and existing-file reports
 * are posted to handler, update per-file state and sentBytes, and notify listeners. checkFinished
 * fires onAllFilesDone once pendingFiles is empty.
 */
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

public class DownloadManager implements SenderController.SenderCallback, FileStorageConfig, SenderTransport.TransportListener, TransferHost, FileReader2, DiscoveryListener {
    public SenderTransport currentTransport;
    public BroadcastDiscoverer transport;
    /**
     * Added to a list index to form a file id, and every lookup into files uses id - offset. With
     * offset 5, index 2 is id 7.
     */
    public int offset = 0;
    public List<DownloadListener> listenerList = new ArrayList();
    /**
     * Files not yet cancelled or failed, in send order. startTransport takes index 0, and
     * checkFinished treats an empty list as done.
     */
    public List<FileItem4> pendingFiles = new ArrayList();
    /**
     * Ids already cancelled or failed, so later cancel or error calls for them do nothing.
     */
    public SparseBooleanArray cancelledIds = new SparseBooleanArray();
    /**
     * Transports stopped by cancel. stopTransports cancels each of them again and empties the set.
     */
    public Set<SenderTransport> finishedTransports = new HashSet();
    /**
     * Kept index-aligned with files. reindexFiles removes from and renumbers both lists together.
     */
    public List<FileItem3> pendingItems = new LinkedList();
    public List<FileItem4> files = new ArrayList();
    public String host;
    public String peerUuid;
    public int port;
    public long totalBytes;
    /**
     * Cached pool whose threads run at priority 10, the highest Java thread priority. The
     * controller and every transport share it.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setPriority(10);
            return thread;
        }
    });
    /**
     * The manager acts as all three callbacks of the controller.
     */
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
    /**
     * Re-posts itself 5000 ms ahead before stopping the finished transports, so once posted it
     * repeats on handler.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            DownloadManager.this.handler.postDelayed(DownloadManager.this.progressTicker, 5000L);
            DownloadManager.this.stopTransports();
        }
    };
    public boolean connectionLost = false;
    public String remoteName;
    public DisplayImageOptions imageOptions;
    public String sessionId;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static DownloadManager instance = null;

    public interface DownloadListener {
        void onAllFilesDone();

        void onConnectionError(Throwable error);

        void onFileCancelled(int id);

        void onFileComplete(int id);

        void onFileFailed(int id, Throwable error);

        void onFileProgress(int id, long transferred, long total);

        void onFileRemoved(int id);

        void onFileStart(int id);

        void onFilesListChanged(List<FileItem3> dropped);

        void onPeerError(String address, int port);

        void onPeerMessage(String name);

        void onStarted();

        void onTotalProgress(long total, long transferred, long speed);

        void onTransferFailed(Throwable error);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Reads the current length from disk rather than the size recorded by addItem.
     */
    public long getFileSize(int id) {
        return new File(this.files.get(id - this.offset).path).length();
    }

    public InputStream openStream(int id, long position) throws IOException {
        // Position 0 opens the file directly, and any other position resumes from byte position.
        return position == 0 ? new FileInputStream(this.files.get(id - this.offset).path) : new FileOffsetInputStream(this.files.get(id - this.offset).path, position);
    }

    @Override // unnamed.FileStorageConfig
    public String getSenderName() {
        // The same value start hands to the controller as userName.
        return AppUtils.loadOrCreateUuid(AppContext.context);
    }

    /**
     * Counts the file's full size as sent and drops it from pendingFiles. The peer gets a
     * CancelMessage, the transport stops only if it carries this id, and startNext starts the
     * next file.
     */
    public void cancel(int id, boolean startNext) {
        // isCancelled is also true after a stop or a lost connection, so the call then does
        // nothing. A second cancel of the same id never counts its size twice.
        if (isCancelled(id)) {
            return;
        }
        this.cancelledIds.put(id, true);
        // The whole size is added, so a cancelled file counts toward sentBytes as if it had been
        // sent in full.
        this.sentBytes += this.files.get(id - this.offset).size;
        removeFileById(id);
        SenderController senderController = this.sender;
        if (senderController != null) {
            ControlMessage.CancelMessage cancelMessage = new ControlMessage.CancelMessage();
            cancelMessage.setId(id);
            senderController.pendingMessages.add(cancelMessage);
            // State 4 marks a file cancelled here, while onFileError uses 3.
            this.files.get(id - this.offset).state = 4;
            SenderTransport senderTransport = this.currentTransport;
            // Only the transport carrying this id is stopped. Clearing currentTransport lets
            // startTransport begin the next file.
            if (senderTransport != null && senderTransport.transferId == id) {
                this.finishedTransports.add(senderTransport);
                this.currentTransport.cancel();
                this.currentTransport = null;
            }
            if (startNext) {
                startTransport();
            }
            checkFinished();
            return;
        }
        throw null;
    }

    /**
     * protocolVersion must be stored before reindexFiles runs, because reindexFiles reads it to
     * decide which file types to drop.
     */
    public void handleHello(ControlMessage.HelloMessage helloMessage) {
        this.peerUuid = helloMessage.getUuid();
        this.protocolVersion = helloMessage.getVersion();
        this.helloReceived = true;
        reindexFiles();
    }

    public void onFileError(String uuid, final int id, final Throwable error) {
        // Posting moves the work onto handler's thread, where the other posted callbacks of this
        // class also run.
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The tracking entries are removed before the cancelled check, so they go even for
                // a file that was already cancelled.
                DownloadManager.this.cancelRegistry.entries.remove(id);
                DownloadManager.this.byteCounter.entries.remove(id);
                if (DownloadManager.this.isCancelled(id)) {
                    return;
                }
                DownloadManager.this.cancelledIds.put(id, true);
                DownloadManager.this.files.get(id - DownloadManager.this.offset).state = 3;
                DownloadManager.this.removeFileById(id);
                DownloadManager downloadManager = DownloadManager.this;
                SenderTransport senderTransport = downloadManager.currentTransport;
                // Clearing currentTransport for this id is what lets the startTransport call below
                // send the next file.
                if (senderTransport != null && senderTransport.transferId == id) {
                    downloadManager.currentTransport = null;
                }
                DownloadManager.this.startTransport();
                DownloadManager downloadManager2 = DownloadManager.this;
                downloadManager2.sentBytes = downloadManager2.files.get(id - downloadManager2.offset).size + downloadManager2.sentBytes;
                for (DownloadListener downloadListener : DownloadManager.this.copyListeners()) {
                    downloadListener.onFileFailed(id, error);
                }
                DownloadManager.this.checkFinished();
            }
        });
    }

    public void onTransportError(String uuid, final Exception error) {
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DownloadManager downloadManager = DownloadManager.this;
                // Clearing helloReceived makes a later start call take the handshake path again.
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
                // Files in state 0 or 1 are marked 3, and files in any other state keep it.
                for (FileItem4 file : DownloadManager.this.files) {
                    int state = file.state;
                    if (state == 1 || state == 0) {
                        file.state = 3;
                    }
                }
                for (DownloadListener downloadListener : DownloadManager.this.copyListeners()) {
                    downloadListener.onConnectionError(error);
                }
                Application context = AppContext.context;
                TransferUtils.cleanFile(context, context.getString(StringResourceIds.transfer_unconnection));
            }
        });
    }

    public void addItem(final FileItem3 item) {
        // A type 2 item with a positive result gets the marker and the result appended. The name
        // "clip" with result 120 becomes "clip.mp4mxvideo_file_name_spit120".
        if (item.fileType == 2) {
            long result = item.result;
            if (result > 0) {
                StringBuilder sb = new StringBuilder();
                String name = item.name;
                sb.append(name);
                sb.append(".mp4mxvideo_file_name_spit");
                sb.append(result);
                item.name = sb.toString();
            }
        }
        this.pendingItems.add(item);
        // Both branches give files.size() + offset when offset is not negative. With offset 5 and
        // two files already queued, the new id is 7.
        long size = this.offset > 0 ? ((long) this.files.size()) + this.offset : (long) this.files.size();
        item.fileId = Long.valueOf(size);
        final FileItem4 file = new FileItem4();
        file.fileType = item.fileType;
        file.path = item.filePath;
        file.size = item.size;
        file.fileId = item.fileId.intValue();
        file.name = item.name;
        file.description = item.packageName;
        file.fileImageUrl = item.imageUrlPath;
        this.files.add(file);
        // The same FileItem4 object goes into files and pendingFiles, so state set through one
        // list shows in the other.
        this.pendingFiles.add(file);
        this.totalBytes += item.size;
    }

    /**
     * An iconType of 1 yields no thumbnail, and fileId is a file id. Type 1 uses the APK icon.
     * Others use the image url if set, otherwise the file path.
     */
    public byte[] getThumbnail(int iconType, int fileId) {
        Bitmap bitmap;
        if (iconType == 1) {
            return null;
        }
        FileItem4 file = this.files.get(fileId - this.offset);
        if (file.fileType == 1) {
            bitmap = StorageUtils.loadApkIcon(AppContext.context, file.path);
        } else {
            bitmap = !TextUtils.isEmpty(file.fileImageUrl) ? ImageLoader.getInstance().loadImageSync(file.fileImageUrl, getImageOptions()) : ImageLoader.getInstance().loadImageSync(StringUtils.newBuilder("file://").append(file.path).toString(), getImageOptions());
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The finished flag makes onAllFilesDone fire at most once, even if a later call finds
     * pendingFiles empty again.
     */
    public final void checkFinished() {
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

    public final boolean isCancelled(int id) {
        return this.connectionLost || this.stopped || this.cancelledIds.get(id);
    }

    /**
     * Built on first use and reused afterwards. It caches in memory and on disk, honours EXIF
     * orientation and decodes to RGB_565.
     */
    public final DisplayImageOptions getImageOptions() {
        if (this.imageOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            this.imageOptions = builder.build();
        }
        return this.imageOptions;
    }

    /**
     * The receiver already holds this file; it counts as fully sent (the finish task follows).
     */
    public void onFileExists(final int id) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                FileItem4 file = DownloadManager.this.files.get(id - DownloadManager.this.offset);
                file.progress = file.size;
            }
        });
    }

    public void notifyFileComplete(int id) {
        Iterator<DownloadListener> it = copyListeners().iterator();
        while (it.hasNext()) {
            it.next().onFileComplete(id);
        }
    }

    public final void reindexFiles() {
        LinkedList dropped = new LinkedList();
        boolean removed = false;
        int i = 0;
        // Peers below protocol version 3 cannot take file types 1 and 4, so those are dropped.
        while (i < this.pendingItems.size()) {
            FileItem3 item = this.pendingItems.get(i);
            boolean unsupported = this.protocolVersion < 3 ? (item.fileType == 1 || item.fileType == 4) : false;
            if (unsupported) {
                dropped.add(item);
                // All three lists lose the same index, which depends on them staying aligned. The
                // i-- makes the loop recheck the element that shifted into position i.
                this.pendingItems.remove(i);
                this.files.remove(i);
                this.pendingFiles.remove(i);
                i--;
                this.totalBytes -= item.size;
                removed = true;
            }
            i++;
        }
        // Renumbers the remaining files so their ids run from offset without gaps. With offset 5,
        // the third file gets id 7.
        for (int index = 0; index < this.files.size(); index++) {
            FileItem4 file = this.files.get(index);
            FileItem3 item = this.pendingItems.get(index);
            if (this.offset > 0) {
                item.fileId = Long.valueOf((long) (this.offset + index));
                file.fileId = this.offset + index;
            } else {
                item.fileId = Long.valueOf((long) index);
                file.fileId = index;
            }
        }
        // The controller receives the same list object, so later changes to files are visible to
        // it.
        this.sender.files = this.files;
        if (removed) {
            // Listeners learn about dropped items through a task posted to handler, not during
            // this call.
            this.handler.post(new FileListChangeTask(this, dropped));
        }
    }

    /**
     * Removes only the first match, and does nothing when the id is absent.
     */
    public final void removeFileById(int id) {
        for (int i = 0; i < this.pendingFiles.size(); i++) {
            if (this.pendingFiles.get(i).fileId == id) {
                this.pendingFiles.remove(i);
                return;
            }
        }
    }

    /**
     * Callbacks iterate over a copy, so a listener may add or remove listeners while it is being
     * notified.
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

    public void start() {
        // A second call only logs and returns.
        if (this.started) {
            AppLog.errorFormat("FileSender already started.");
            return;
        }
        AppLog.errorFormat(StringUtils.newBuilder("FileSender start.").append(this.helloReceived).toString());
        this.started = true;
        if (!this.helloReceived) {
            // With no hello yet, the controller gets its names, host and port and runs on the
            // executor. Any broadcast discoverer is then stopped and dropped.
            SenderController senderController = this.sender;
            String deviceId = this.deviceId;
            String uuid = getSenderName();
            senderController.deviceName = deviceId;
            senderController.userName = uuid;
            SenderController senderController2 = this.sender;
            String host = this.host;
            int port = this.port;
            senderController2.stopped = false;
            senderController2.host = host;
            senderController2.port = port;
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

    public final void startTransport() {
        AppLog.errorFormat("FileSender startTransport");
        // Only one transport runs at a time. Nothing starts after a lost connection or when no
        // files remain.
        if (this.connectionLost || this.currentTransport != null || this.pendingFiles.isEmpty()) {
            return;
        }
        int fileId = this.pendingFiles.get(0).fileId;
        this.currentTransport = new SenderTransport(this.executor, this, this);
        SenderTransport senderTransport = this.currentTransport;
        String uuid = this.peerUuid;
        String host = this.host;
        int port = this.port;
        senderTransport.uuid = uuid;
        senderTransport.host = host;
        senderTransport.port = port;
        senderTransport.transferId = fileId;
        // The transport receives this manager as its service, and the id set above selects the
        // file it sends.
        senderTransport.service = this;
        senderTransport.executor.submit(senderTransport);
    }
}
