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
        owner.taskQueue.tasks.remove(position);
        owner.pendingQueue.tasks.remove(position);
        // A position is processed only once; repeats stop after the queue removal.
        if (owner.isHandled(position)) {
            return;
        }

        owner.handledPositions.put(position, true);
        // fileItems is indexed relative to indexOffset, so position 7 with offset 2 reads element
        // 5.
        FileItem4 fileItem = owner.fileItems.get(position - owner.indexOffset);
        // Progress is set to the full size and the size is added to transferredBytes.
        fileItem.progress = fileItem.size;
        fileItem.state = 2;
        DownloadManager manager = owner;
        manager.transferredBytes += manager.fileItems.get(position - owner.indexOffset).size;
        owner.onItemHandled(position);

        SenderTransport transport = owner.currentTransport;
        // Clears the current transport only when it belongs to this position.
        if (transport != null && transport.transferId == position) {
            owner.currentTransport = null;
        }

        owner.updateState();

        for (DownloadManager.DownloadListener listener : owner.getListeners()) {
            listener.onItemHandled(position);
        }

        // Completion is checked last, after state and listeners are updated.
        owner.checkCompletion();
    }
}
