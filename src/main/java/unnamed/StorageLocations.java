/*
 * Keeps a sorted list of media files from a fixed status folder on external storage and pushes it
 * to the main thread when the folder contents change. scheduleScan queues one scan at a time on a
 * shared worker thread. handleMessage lists the folder, deletes empty and .tmp files, and compares
 * the result with the last list before posting an update. Two receivers react to download
 * broadcasts. A finished download shows a snackbar that opens the file and triggers a rescan, and
 * a failed one shows a toast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torvonex.io.Files;
import com.torvonex.media.MediaExtensions;
import com.torvonex.videoplayer.ActivityScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StorageLocations implements ParameterizedListener, Handler.Callback {

    public FileListView<FileItem2> host;

    public Handler mainHandler;

    public Handler workerHandler;

    /**
     * Set while a scan is queued or its result is being delivered. handleMessage clears it itself
     * only when nothing changed.
     */
    public AtomicBoolean scanPending = new AtomicBoolean(false);

    public List<FileItem2> statusFiles = new ArrayList<FileItem2>();

    public StorageLocations(FileListView<FileItem2> fileListHost) {
        host = fileListHost;
        mainHandler = new Handler(Looper.getMainLooper());
        // Scans run on CacheFileCreator's worker thread, so file listing and deletion stay off the
        // main thread.
        workerHandler = new Handler(CacheFileCreator.Holder.INSTANCE.workerHandler.getLooper(), this);
    }

    public static String getStatusDirectory() {
        return Environment.getExternalStoragePublicDirectory(".DownloadWhatsAppStatus").getPath() + "/Media/WhatsAppStatuses";
    }

    public final void scheduleScan() {
        // A call made while a scan is already pending does nothing, so a burst of requests
        // produces one scan.
        if (scanPending.getAndSet(true)) {
            return;
        }
        workerHandler.removeMessages(100);
        workerHandler.sendEmptyMessage(100);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                break;
            default:
                return false;
        }

        String[] paths;
        final MediaExtensions mediaExtensions = MediaExtensions.getInstance();
        try {
            // When AccountUtils.isAvailable(true) is false, an empty path is listed instead of the
            // status folder. The MediaExtensions instance is closed even if listing throws.
            paths = mediaExtensions.listFiles(!AccountUtils.isAvailable(true) ? "" : FileSelection.toPath(getStatusDirectory()));
        } finally {
            mediaExtensions.close();
        }
        final List<FileItem2> files;
        if (paths == null || paths.length <= 0) {
            files = Collections.<FileItem2>emptyList();
        } else {
            files = new ArrayList<FileItem2>();
            for (String path : paths) {
                try {
                    File file = new File(path);
                    // Empty and .tmp files are deleted rather than listed. If checking or deleting
                    // throws, the file is skipped as well.
                    if (file.length() <= 0 || path.endsWith(".tmp")) {
                        Files.deleteFile(AppContext.app.getContentResolver(), file);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                files.add(new FileItem2(path));
            }
        }

        // The list is replaced only when no files were known yet or the two sets differ in either
        // direction. As a result, an empty folder posts an empty list on every scan. Order is not
        // compared, because the stored list is sorted before posting.
        if (statusFiles.isEmpty() || !statusFiles.containsAll(files) || !files.containsAll(statusFiles)) {
            statusFiles.clear();
            statusFiles.addAll(files);
            Collections.sort(statusFiles, FileSelection.fileOrder);
            // The same statusFiles list object is handed to the main thread.
            mainHandler.post(new TransitionCompleteRunnable(StorageLocations.this, statusFiles));
        } else {
            scanPending.set(false);
        }

        return true;
    }

    public BroadcastReceiver downloadFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), "com.torvonex.videoplayeraction_whats_app_status_file_download_finished")) {
                return;
            }
            final String path = intent.getStringExtra("key_file_path");
            // The snackbar action opens the downloaded file as a one-item playlist, and the rescan
            // that follows adds it to the list.
            Snackbar s = Snackbar.make(host.getEmptyView(), StringResources.whats_app_downloaded, Snackbar.LENGTH_LONG)
                    .setAction(StringResources.whats_app_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(path);
                            ActivityScreen.launch(host.getActivity2(), uri, new Uri[]{uri}, false, (byte) 0);
                        }
                    });
            s.show();
            scheduleScan();
        }
    };

    public BroadcastReceiver downloadFailedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), "com.torvonex.videoplayeraction_whats_app_status_file_download_failed")) {
                return;
            }
            // A failure only shows a bottom toast and schedules no rescan.
            AppUtils.showBottomToast(AppContext.getContext(), AppContext.getContext().getString(StringResources.whats_app_save_failed), 0);
        }
    };
}
