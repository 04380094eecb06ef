package unnamed;

/**
 * Runs on the sender hub's handler once the receiver has acknowledged the file list: the files
 * can go now, so the first transport starts and the listeners hear that sending began.
 */
public class FileListAckRunnable implements Runnable {
    public final DownloadManager owner;

    public FileListAckRunnable(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If stopped before this post ran, nothing starts and nobody is told.
        if (owner.stopped) {
            return;
        }
        // The transport starts before listeners hear onStarted.
        owner.startTransport();
        for (DownloadManager.DownloadListener listener : owner.copyListeners()) {
            listener.onStarted();
        }
    }
}
