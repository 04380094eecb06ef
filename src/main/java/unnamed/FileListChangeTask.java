package unnamed;

import java.util.List;

/**
 * Runs on the sender hub's handler with the files the receiver's protocol version cannot take:
 * the listeners hear which were dropped.
 */
public class FileListChangeTask implements Runnable {
    public final DownloadManager owner;
    public final List<FileItem3> dropped;

    public FileListChangeTask(DownloadManager owner, List<FileItem3> dropped) {
        this.owner = owner;
        this.dropped = dropped;
    }

    @Override
    public void run() {
        // Once stopped, the dropped files are not reported.
        if (owner.stopped) {
            return;
        }
        for (DownloadManager.DownloadListener listener : owner.copyListeners()) {
            listener.onFilesListChanged(dropped);
        }
    }
}
