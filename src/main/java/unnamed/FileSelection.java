package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvonex.media.MediaExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scans the WhatsApp status folder on a worker thread and reports the found files to the host.
 */
public class FileSelection implements ItemCallback, Handler.Callback, ItemCallback3 {

    /**
     * Newest file first; files with the same time are ordered by name.
     */
    public static Comparator<FileItem2> fileOrder = new Comparator<FileItem2>() {
        @Override
        public int compare(FileItem2 o1, FileItem2 o2) {
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            }
            return StringFormatter.compare(o1.getName(), o2.getName());
        }
    };

    public final String whatsAppPackage = "com.whatsapp";

    public final SharedPreferences prefs;

    public final String oldFilesPrefsName = "whats_app_old_files";

    public Set<String> oldFileNames;

    /**
     * The callback instance.
     */
    public MediaHost callback;

    /**
     * The main thread Handler.
     */
    public Handler mainHandler;

    /**
     * The worker thread Handler.
     */
    public Handler workerHandler;

    /**
     * Ensures only one scan is scheduled or executing.
     */
    public AtomicBoolean scanPending = new AtomicBoolean(false);

    /**
     * Results of the last file scan.
     */
    public List<FileItem2> files = new ArrayList<FileItem2>();

    public FileSelection(MediaHost callback) {
        this.callback = callback;

        // init Handlers
        mainHandler = new Handler(Looper.getMainLooper());
        LocalBroadcastManager.getInstance(callback.getContext2()).registerReceiver(deleteReceiver, new IntentFilter("com.torvonex.videoplayeraction_whats_app_status_file_deleted"));
        // Messages to this handler are handled by handleMessage on CacheFileCreator's worker
        // thread, so scans run off the main thread.
        workerHandler = new Handler(CacheFileCreator.Holder.INSTANCE.workerHandler.getLooper(), this);
        prefs = callback.getContext2().getSharedPreferences(oldFilesPrefsName, Context.MODE_PRIVATE);
        // Names saved by the previous scan, or an empty set on first use; they decide isNew.
        oldFileNames = prefs.getStringSet("key_old_files_name", new HashSet<String>());
        CacheFileCreator.Holder.INSTANCE.observers.add(this);
    }

    public static String toPath(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        Uri uri = Uri.parse(str);
        if (TextUtils.isEmpty(uri.getPath())) {
            return "";
        }

        return uri.getPath();
    }

    public BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.torvonex.videoplayeraction_whats_app_status_file_deleted")) {
                AppUtils.showBottomToast(AppContext.getContext(), AppContext.getContext().getString(StringResources.whats_app_removed), 0);
                scheduleScan();
            }
        }
    };

    /**
     * Gets the status of a file: 2 if it is a known cache entry, 3 if a copy of the same non-zero
     * size already exists in the status directory, otherwise 1.
     */
    public final int statusOf(FileItem2 item) {
        CacheFileCreator mgr = CacheFileCreator.Holder.INSTANCE;
        String path = item.getPath();
        if (mgr.knownNames.contains(path)) {
            return 2;
        }
        boolean exsistInFolder = false;
        // Without storage access the status directory is not checked; any failure is logged and
        // treated as not present.
        if (AccountUtils.canAccessStorage(true)) {
            try {
                String absFileName = StorageLocations.getStatusDirectory() + File.separator + item.getName();
                File file = new File(absFileName);
                // A zero-length item never counts as already copied, even if an empty file of that
                // name exists.
                if (file.exists() && file.length() == item.length() && item.length() != 0) {
                    exsistInFolder = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }


        return exsistInFolder ? 3 : 1;
    }

    /**
     * Schedules a file scanning. Does nothing if already scheduled or executing.
     */
    public final void scheduleScan() {
        // Ensures single scan at a time.
        if (scanPending.getAndSet(true)) {
            return;
        }

        // Removing first keeps at most one scan message queued.
        workerHandler.removeMessages(100);
        workerHandler.sendEmptyMessage(100);
    }

    @Override
    public void accept(Object item, int type) {
        // Type 3 broadcasts the finished file's path, -1 broadcasts a failure with no extras;
        // other types only add the item.
        FileItem2 fileItem2 = (FileItem2) item;
        fileItem2.status = statusOf((FileItem2) item);
        callback.addItem(fileItem2);
        if (type == 3) {
            Intent downloadFinished = new Intent("com.torvonex.videoplayeraction_whats_app_status_file_download_finished");
            downloadFinished.putExtra("key_file_path", fileItem2.getPath());
            LocalBroadcastManager.getInstance(this.callback.getContext2()).sendBroadcast(downloadFinished);
        }

        if (type == -1) {
            Intent downloadFailed = new Intent("com.torvonex.videoplayeraction_whats_app_status_file_download_failed");
            LocalBroadcastManager.getInstance(this.callback.getContext2()).sendBroadcast(downloadFailed);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 100) {
            return false;
        }

        MediaExtensions extensions = MediaExtensions.getInstance();
        String[] result;
        try {
            result = extensions.listFiles(AccountUtils.canAccessStorage(true) ? toPath(Environment.getExternalStoragePublicDirectory("WhatsApp").getPath() + "/Media/.Statuses") : "");
        } finally {
            extensions.close();
        }

        List<FileItem2> found;
        if (result != null && result.length > 0) {
            found = new ArrayList<FileItem2>();
            for (String path : result) {
                FileItem2 item = new FileItem2(path);
                // New means the name was absent from the set saved by the previous scan.
                item.isNew = !oldFileNames.contains(item.getName());
                item.status = statusOf(item);
                found.add(item);
            }
        } else {
            // This list is immutable; it is only read below.
            found = Collections.emptyList();
        }
        // Cleared before the comparison, so a scan requested from here on queues a fresh message.
        scanPending.set(false);

        // Compares contents regardless of order. An empty previous list always takes the update
        // path, so the first scan always dispatches, even with no files.
        if (!files.isEmpty() && files.containsAll(found) && found.containsAll(files)) {
            // nothing changed
            mainHandler.post(new LoadFinishedTask(this));
        } else {
            files = new ArrayList<FileItem2>(found);

            // Persists the names of the current files.
            Set<String> newStoreOldFileNames = new HashSet<>();
            // The saved set is replaced, so a file counts as new only in the scan where it first
            // appears.
            for (File fileItem2 : files) {
                newStoreOldFileNames.add(fileItem2.getName());
            }
            prefs.edit().putStringSet("key_old_files_name", newStoreOldFileNames).apply();
            oldFileNames = newStoreOldFileNames;

            Collections.sort(files, fileOrder);
            mainHandler.post(new LoadFinishedTask(this));
            // The posted task gets this list instance; the next scan replaces it with a new list
            // instead of modifying it.
            List<FileItem2> whatsAppFileItems = files;
            mainHandler.post(new ListDispatchTask(this, whatsAppFileItems));
        }
        return true;
    }

}
