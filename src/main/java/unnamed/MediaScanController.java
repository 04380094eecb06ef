/*
 * Keeps a MediaDirectory in step with the file system while an activity is in the foreground.
 * Activity state switches watching on and off. Watcher events and MediaStore change notices become
 * RenewCallback operations posted to L.directoryService. Changes to scan-related preferences
 * restart scanning through a toggle of setEnabled. The enabled, pendingEnable and pendingRescan
 * flags, the request queue and the inherited handler are shared by these paths, and restarts wait
 * for an ActionBarHost activity.
 */
package unnamed;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.torvonex.io.Files;
import com.torvonex.media.MediaExtensions;
import com.torvonex.media.MediaScanner;
import com.torvonex.media.directory.MediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MediaScanController extends DirectoryWatcher implements ActivityTracker.Listener, DirectoryWatcher.Listener, PreferenceStore.OnChangeListener {

    /**
     * Its callbacks run on the inherited handler, the same one that carries the delayed flush
     * task.
     */
    public final ContentObserver contentObserver = new MediaContentObserver();
    public final EnableCallback enableCallback = new EnableCallback();
    /**
     * Created on first use. Each value is either an Integer of flags or a PendingRequest that also
     * carries a second path.
     */
    public HashMap<String, Object> pendingRequests;
    public Runnable flushTask;
    /**
     * Mirrors whether the content observer and the scan-root watches are currently registered.
     */
    public boolean enabled;
    /**
     * Set when a restart was asked for while no ActionBarHost was running; the restart then waits
     * for such an activity to reach state 1.
     */
    public boolean pendingEnable;
    /**
     * True while a content-change run is queued; applyPendingEnable does nothing until that run
     * clears it.
     */
    public boolean pendingRescan;

    /**
     * Registers with the activity tracker, its own inherited listener list and GlobalHolder's
     * instance, so it receives the activity, watcher and preference callbacks below.
     */
    public MediaScanController() {
        ActivityTracker.addListener(this);
        listeners.add(this);
        GlobalHolder.instance.registerListener(this);
    }

    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityStateChanged(Activity activity, int state) {
        // On state 1 or 16, enabled is set to whether ActivityTracker reports any foreground
        // activity.
        switch (state) {
            case 1:
            case 16:
                setEnabled(ActivityTracker.hasForegroundActivity());
                break;
        }
        // A deferred restart runs only when the activity reaching state 1 is an ActionBarHost.
        if (pendingEnable) {
            if (state == 1)
                if (activity instanceof ActionBarHost) {
                    applyPendingEnable();
                }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onPreferenceChanged(PreferenceStore p, String key) {
        // Only these three keys trigger a restart of scanning; any other key is ignored.
        switch (key) {
            case "video_scan_roots.2":
            case "show_hidden":
            case "respect_nomedia":
                scheduleRescan();
                break;
        }
    }

    @Override
    public void onFileCreated(DirectoryWatcher sender, String path) {
        requestScan(path, false, false);
    }

    @Override
    public void onDirectoryCreated(DirectoryWatcher sender, String path) {
        // Directory events pass true as the last argument, so scanPath treats the path as a
        // directory without checking the disk, which also works once the directory is gone.
        requestScan(path, false, true);
    }

    @Override
    public void onFileDeleted(DirectoryWatcher sender, String path) {
        requestScan(path, false, false);
    }

    @Override
    public void onDirectoryDeleted(DirectoryWatcher sender, String path) {
        requestScan(path, false, true);

    }

    @Override
    public void onFileModified(DirectoryWatcher sender, String path) {
        requestScan(path, false, false);
    }

    @Override
    public void onPathRefreshed(DirectoryWatcher sender, String path) {
        // A refresh is the only event that passes true as the renew flag.
        requestScan(path, true, false);
    }

    // Collects requests per path and applies them together after a short delay.
    public void scheduleUpdate(String path, int flags, String path2) {
        // The flush runnable is made once and reused. It applies every queued path's flags through
        // applyRequest, then empties the queue.
        if (pendingRequests == null) {
            pendingRequests = new HashMap<>();
            flushTask = new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, Object> entry : pendingRequests.entrySet()) {
                        String path = entry.getKey();
                        Object o = entry.getValue();
                        int flags;
                        if (o instanceof PendingRequest)
                            flags = ((PendingRequest) o).flags;
                        else
                            flags = ((Integer) o).intValue();
                        applyRequest(path, flags);
                    }
                    pendingRequests.clear();
                }
            };
        }
        // Each new request cancels the pending flush and posts it again 250 ms later, so a burst
        // is handled together. Example: requests at 0, 100 and 200 ms flush once, at 450 ms. A
        // later request for the same path replaces the earlier one.
        if (pendingRequests.size() != 0)
            handler.removeCallbacks(flushTask);
        // The flush reads only the flags from either form; the second path is used by requestScan.
        pendingRequests.put(path, path2 != null ? new PendingRequest(path2, flags) : Integer.valueOf(flags));
        handler.postDelayed(flushTask, 250);
    }

    /**
     * Records a label in GlobalState.path, then posts a RenewCallback that does the directory work
     * with the given flag.
     */
    public void renewDirectory(String path, boolean flag) {
        GlobalState.path = "renewDirectoryService";
        L.directoryService.post(new RenewCallback(path, flag));
    }

    public void requestFlaggedScan(String path) {
        super.addWatch(path, 4, false);
    }

    // Bit 1 forces a directory scan, bit 2 is passed on as the renew flag.
    public final void applyRequest(String path, int flags) {
        if ((flags & 1) != 0)
            scanPath(path, (flags & 2) != 0, true);
        else
            scanPath(path, false, false);
    }

    /**
     * Before scanning, drops any queued request for this path. If that request named a second
     * path, whatever is queued under the second path is applied at once. The flush timer is
     * cancelled once the queue is empty.
     */
    public final void requestScan(String path, boolean flag, boolean flag2) {
        if (pendingRequests != null) {
            Object o = pendingRequests.remove(path);
            if (o != null) {
                if (o instanceof PendingRequest) {
                    PendingRequest request = (PendingRequest) o;
                    o = pendingRequests.remove(request.path);
                    if (o != null) {
                        int flags;
                        if (o instanceof PendingRequest)
                            flags = ((PendingRequest) o).flags;
                        else
                            flags = ((Integer) o).intValue();
                        applyRequest(request.path, flags);
                    }
                }
                if (pendingRequests.isEmpty())
                    handler.removeCallbacks(flushTask);
            }
        }
        scanPath(path, flag, flag2);
    }

    public final void scanPath(String path, boolean flag, boolean flag1) {
        // flag1 true counts the path as a directory without touching the disk.
        boolean isDirectory = flag1 || Files.isDirectory2(path);
        if (!isDirectory) {
            // A non-directory is renewed only when its extension is a key in byExtension; a path
            // with no extension or an unknown one is skipped. The finally block closes the
            // extensions instance even if the lookup throws.
            MediaExtensions mediaextensions = MediaExtensions.getInstance();
            boolean flag2;
            try {
                String extension = Files.getExtension(path);
                flag2 = extension != null && mediaextensions.byExtension.containsKey(extension);
            } finally {
                mediaextensions.close();
            }
            if (flag2) {
                renewDirectory(path, flag);
            }
        } else {
            renewDirectory(path, flag);
        }
        // A change in this folder drops the cached file list.
        File file = AudioEffectSettings.subtitleFolder;
        if (file != null) {
            boolean flag3;
            String path2 = file.getPath();
            // For a file, the cache is dropped only when it is a direct child of the subtitle
            // folder with an extension that matchExtensionIndex finds (index 0 or above). For a
            // directory, only when the path is the folder itself.
            if (!isDirectory) {
                if (Files.isDirectChildOf(path, path2)) {
                    String extension = Files.getExtension(path);
                    flag3 = extension != null && SubtitleFactory.matchExtensionIndex(extension, 0) >= 0;
                } else {
                    flag3 = false;
                }
            } else {
                flag3 = path.equals(path2);
            }
            if (flag3) {
                // acquire may return null, in which case there is nothing to clear. Otherwise the
                // cache is released after its list is dropped.
                SubtitleDirectoryCache subtitledirectorycache = SubtitleDirectoryCache.acquire(false);
                if (subtitledirectorycache != null) {
                    subtitledirectorycache.cachedFiles = null;
                    subtitledirectorycache.release();
                }
            }
        }
    }

    /**
     * Restarts now if an ActionBarHost is running; otherwise marks the restart as pending for
     * onActivityStateChanged.
     */
    public void scheduleRescan() {
        if (ActivityTracker.isActivityRunning(ActionBarHost.class))
            applyPendingEnable();
        else
            pendingEnable = true;
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls with the same value register
     * nothing twice.
     */
    public final void setEnabled(boolean flag) {
        if (enabled != flag) {
            enabled = flag;
            if (flag) {
                // Observes video and audio external content URIs, including descendant URIs, with
                // the same observer.
                AppContext2.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
                AppContext2.contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
                HashMap<String, Boolean> hashmap = new HashMap<>();
                // Only roots whose value has bit 1 set and that pass isScannable get a watch; one
                // map is passed to every isScannable call.
                for (Map.Entry<String, Integer> entry : AudioEffectSettings.getScanRoots().entrySet()) {
                    if ((entry.getValue().intValue() & 1) != 0) {
                        String nextString = entry.getKey();
                        if (MediaScanner.isScannable(nextString, hashmap))
                            requestFlaggedScan(nextString);
                    }
                }
                File file = AudioEffectSettings.subtitleFolder;
                if (file != null)
                    requestFlaggedScan(file.getPath());
                GlobalState.path = "enable";
                // Posted after the watches are added; EnableCallback moves all entries aside and
                // marks the directory for a full scan.
                L.directoryService.post(enableCallback);
            }
            else {
                // Disabling undoes the enable steps: unregisters the observer, drops the cached
                // subtitle list and clears all watches.
                AppContext2.contentResolver.unregisterContentObserver(contentObserver);
                SubtitleDirectoryCache subtitledirectorycache = SubtitleDirectoryCache.acquire(false);
                if (subtitledirectorycache != null) {
                    subtitledirectorycache.cachedFiles = null;
                    subtitledirectorycache.release();
                }
                super.clearWatches();
            }
        }
    }

    /**
     * Skipped while pendingRescan is set; the queued observer run clears that flag and calls
     * scheduleRescan again. When enabled, it restarts by switching off and on, which re-registers
     * everything and posts EnableCallback again. When disabled, it only clears watches.
     */
    public final void applyPendingEnable() {
        if (!pendingRescan) {
            pendingEnable = false;
            if (enabled) {
                setEnabled(false);
                setEnabled(true);
            }
            else {
                super.clearWatches();
            }
        }
    }

    public static class PendingRequest {
        public final String path;
        public final int flags;

        public PendingRequest(String path, int flags) {
            this.path = path;
            this.flags = flags;
        }
    }

    /**
     * Brings one path's entry in the directory in line with the disk, keyed with a trailing
     * separator for directories.
     */
    public static class RenewCallback implements MediaDirectoryService.Operation {
        public final String path;
        public final boolean renew;

        public RenewCallback(String path, boolean renew) {
            this.path = path;
            this.renew = renew;
        }

        @Override
        public void execute(MediaDirectoryService.Session dServices, MediaDirectory mediadirectory, Message handler) {
            String path = this.path;
            boolean flag1 = renew;
            boolean changed = false;
            String key;
            MediaFile mediafile;
            long l = Files.stat0Case(path);
            // A zero stat value is taken as a missing path, which leads to removal below.
            if (Files.isNonZero(l)) {
                boolean isDirectory = Files.hasTypeFlag(l);
                if (isDirectory) {
                    key = MediaDirectory.addTrailingSeparator(path);
                } else {
                    key = path;
                }
                mediafile = mediadirectory.files.get(key);
                if (mediafile != null) {
                    // The top four bits of the stat value hold the file type.
                    boolean isFile = (l & 0xf000000000000000L) == 0x8000000000000000L;
                    if (isFile == mediafile.isFile()) {
                        // When the type still agrees, a media file under a flagged scan root has
                        // its state set again; any other entry goes through updateState. When the
                        // type changed, the entry is updated and then scanned again as a file or
                        // added as a directory.
                        if (mediafile.isFile() && MediaScanner.isMediaPath(path) && Files.isUnderFlaggedPath(path, AudioEffectSettings.getScanRoots())) {
                            mediafile.setState(mediafile.state);
                        } else {
                            mediadirectory.updateState(mediafile);
                        }
                    } else {
                        mediadirectory.updateState(mediafile);
                        if (!isDirectory) {
                            mediadirectory.scanFile(path, (MediaExtensions) null);
                        } else {
                            mediadirectory.addEntry(path, key, flag1);
                        }
                    }
                    changed = true;
                } else {
                    if (!isDirectory) {
                        // For a new file, changed follows scanFile's result, so a file that
                        // scanFile does not add leaves the session unmodified.
                        changed = mediadirectory.scanFile(path, (MediaExtensions) null);
                    }
                    else
                    {
                        mediadirectory.addEntry(path, key, flag1);
                        changed = true;
                    }
                }
            } else {
                mediafile = mediadirectory.files.get(path);
                // A missing path is looked up both as given and with a trailing separator, since
                // directories are stored with one.
                if ((mediafile != null) || ((mediafile = mediadirectory.files.get(MediaDirectory.addTrailingSeparator(path))) != null) ) {
                    if (mediafile.isDirectory()) {
                        // A directory's entries share its standardPath as a prefix and follow it
                        // in the sorted tail map, so removal stops at the first key without that
                        // prefix. Example: for "/a/b/" the keys "/a/b/", "/a/b/x" and "/a/b/c/"
                        // are removed, stopping at "/a/c".
                        Iterator<Map.Entry<String, MediaFile>> iterator = mediadirectory.files.tailMap(mediafile.standardPath).entrySet().iterator();
                        while (iterator.hasNext() && iterator.next().getKey().startsWith(mediafile.standardPath)) {
                            iterator.remove();
                        }
                    } else {
                        mediadirectory.files.remove(mediafile.standardPath);
                    }
                    changed = true;
                }
            }
            // The session is marked modified only when the directory actually changed.
            if (changed) {
                ((MediaDirectoryService.LocalSession) dServices).modified = true;
            }
        }


        @Override
        public String toString() {
            return StringUtils.newBuilder("MediaObserver#Renew@").append(Integer.toHexString(hashCode())).toString();
        }
    }

    public static class EnableCallback implements MediaDirectoryService.Operation {

        private EnableCallback() {
        }

        // Moves all entries aside and marks the directory for a full scan.
        @Override
        public void execute(MediaDirectoryService.Session dServices, MediaDirectory mediadirectory, Message handler) {
            Map<String, MediaFile> map = mediadirectory.recycledFiles;
            // Copying must happen before files is cleared. An existing recycled map is added to
            // rather than replaced, so entries recycled earlier and not yet reused are kept.
            if (map != null) {
                map.putAll(mediadirectory.files);

            }else{
                mediadirectory.recycledFiles =  new HashMap<String, MediaFile>(mediadirectory.files);
            }
            mediadirectory.files.clear();
            mediadirectory.needsScan = true;
            ((MediaDirectoryService.LocalSession) dServices).modified = true;
        }


        @Override
        public String toString() {
            return StringUtils.newBuilder("MediaObserver#Enable@").append(Integer.toHexString(hashCode())).toString();
        }
    }

    public class MediaContentObserver extends ContentObserver implements Runnable {

        public MediaContentObserver() {
            super(MediaScanController.this.handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes this observer's own code makes are not reported back to it.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Removing before posting leaves at most one queued run, and pendingRescan blocks
            // restarts until that run.
            handler.removeCallbacks(this);
            handler.post(this);
            pendingRescan = true;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (uri == null)
                return;
            String path = null;
            if (Files.isFileUri(uri)) {
                path = uri.getPath();
            } else if (MimeTypeUtils.isMediaStoreUri(uri)) {
                try {
                    Cursor cursor = AppContext2.contentResolver.query(uri, new String[]{"_data"}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst() && !cursor.isNull(0))
                                path = cursor.getString(0);
                        } finally {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    Log.e("MX.MediaUtils", "", e);
                }
            }
            if (path != null)
                requestScan(path, false, false);
        }

        @Override
        public void run() {
            // The flag is cleared first; otherwise applyPendingEnable, reached through
            // scheduleRescan, would do nothing.
            pendingRescan = false;
            scheduleRescan();
        }
    }
}
