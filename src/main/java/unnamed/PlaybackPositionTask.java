/*
 * Records a progress position for one item of a FileSendManager and reports it. Unless that index
 * is cancelled, it stores the position in both registries, copies it into the matching task's
 * dateAdded field, then notifies each listener of per-file and overall progress.
 */
package unnamed;

import java.util.Iterator;

public class PlaybackPositionTask implements Runnable {
    public final FileSendManager owner;
    public final int index;
    public final long position;
    public final long duration;

    public PlaybackPositionTask(FileSendManager manager, int index, long position, long duration) {
        owner = manager;
        this.index = index;
        this.position = position;
        this.duration = duration;
    }

    public void run() {
        if (owner.isCancelled(index)) {
            return;
        }
        FileSendManager manager = owner;
        manager.cancelRegistry.record(index, position);
        owner.skipRegistry.entries.put(index, position);
        // Totals are read after both updates, so they already include this position.
        long toRefCounts = owner.cancelRegistry.total();
        long toRds = owner.skipRegistry.total();
        DownloadItem task =owner.findTask(index);
        if (task != null) {
            task.dateAdded = position;
        }
        Iterator it = FileSendManager.copyListeners(owner).iterator();
        while (it.hasNext()) {
            FileSendManager.SendListener fileSendListener = (FileSendManager.SendListener) it.next();
            // Each listener receives the file's index, duration and position, then bytesQueued,
            // bytesSent plus the skip total, and the cancel total.
            fileSendListener.onFileProgress(index, duration, position);
            fileSendListener.onTotalProgress(owner.bytesQueued, owner.bytesSent + toRds, toRefCounts);
        }
    }
}
