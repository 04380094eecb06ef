package unnamed;

/**
 * Runs on the sender hub's handler with the position reached in one file (SenderTransport names
 * it ProgressTask, the name the subtitle search's AsyncTask has): records it and tells the
 * listeners the file's and the whole transfer's progress.
 */
public class SendProgressTask implements Runnable {
    public final DownloadManager owner;
    public final int id;
    public final long position;
    public final long total;

    public SendProgressTask(DownloadManager owner, int id, long position, long total) {
        this.owner = owner;
        this.id = id;
        this.position = position;
        this.total = total;
    }

    @Override
    public void run() {
        // Late progress of a cancelled file is dropped.
        if (owner.isCancelled(id)) {
            return;
        }
        owner.cancelRegistry.record(id, position);
        owner.byteCounter.entries.put(id, position);
        // files starts at id offset. With offset 10, id 12 is files[2].
        owner.files.get(id - owner.offset).progress = position;
        // Read after this position was recorded, so the reported speed includes it.
        long speed = owner.cancelRegistry.total();
        // Bytes of earlier files plus the current position of each file in progress.
        long sent = owner.sentBytes + owner.byteCounter.total();
        for (DownloadManager.DownloadListener listener : owner.copyListeners()) {
            listener.onFileProgress(id, position, total);
            listener.onTotalProgress(owner.totalBytes, sent, speed);
        }
    }
}
