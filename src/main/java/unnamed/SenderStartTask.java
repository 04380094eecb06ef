/*
 * Runnable that checks whether the entry at position was cancelled. If not, it tells each listener
 * in the DownloadManager's copied listener list that the file was removed.
 */
package unnamed;

public class SenderStartTask implements Runnable {
    public final DownloadManager listeners;
    public final int position;

    public SenderStartTask(DownloadManager listeners,int position){
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public void run() {
        if (listeners.isCancelled(position)) {
            return;
        }
        for (DownloadManager.DownloadListener l : listeners.copyListeners()) {
            l.onFileRemoved(position);
        }

    }
}
