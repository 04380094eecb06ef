package unnamed;

/**
 * Marks one transfer position as finished and notifies listeners.
 */
public class RemoveItemRunnable implements Runnable {
    public final DownloadManager owner;
    public final int position;

    public RemoveItemRunnable(DownloadManager manager, int index) {
        owner = manager;
        position = index;
    }

    @Override
    public void run() {
        // The position is taken out of both queues even when it was already handled.
        owner.cancelRegistry.entries.remove(position);
        owner.byteCounter.entries.remove(position);
        // A position is processed only once; repeats stop after the queue removal.
        if (owner.isCancelled(position)) {
            return;
        }

        owner.cancelledIds.put(position, true);
        // files is indexed relative to offset, so position 7 with offset 2 reads element
        // 5.
        FileItem4 fileItem = owner.files.get(position - owner.offset);
        // Progress is set to the full size and the size is added to sentBytes.
        fileItem.progress = fileItem.size;
        fileItem.state = 2;
        DownloadManager manager = owner;
        manager.sentBytes += manager.files.get(position - owner.offset).size;
        owner.removeFileById(position);

        SenderTransport transport = owner.currentTransport;
        // Clears the current transport only when it belongs to this position.
        if (transport != null && transport.transferId == position) {
            owner.currentTransport = null;
        }

        owner.startTransport();

        for (DownloadManager.DownloadListener listener : owner.copyListeners()) {
            listener.onFileComplete(position);
        }

        // Completion is checked last, after state and listeners are updated.
        owner.checkFinished();
    }
}
