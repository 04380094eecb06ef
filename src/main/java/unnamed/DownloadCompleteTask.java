package unnamed;

import java.util.Iterator;

/**
 * Runnable that records one task as cancelled by the receiver, updates its item and byte total,
 * notifies listeners and releases the transport if it carried this task.
 */
public class DownloadCompleteTask implements Runnable {
   public final DownloadManager download;
   public final int taskId;

   public DownloadCompleteTask(DownloadManager download, int taskId) {
      this.download = download;
      this.taskId = taskId;
   }

   public void run() {
      // Both maps are cleared before the finished check, so a repeated run still drops this task's
      // entries.
      this.download.cancelRegistry.entries.remove(this.taskId);
      this.download.byteCounter.entries.remove(this.taskId);
      // Guards against counting a task twice: bytes and listener calls below happen once per task
      // id.
      if (this.download.isCancelled(this.taskId)) {
         return;
      }

      this.download.cancelledIds.put(this.taskId, true);
      // items are indexed relative to the first task id
      this.download.files.get(this.taskId - this.download.offset).state = 4;
      this.download.removeFileById(this.taskId);
      DownloadManager manager = this.download;
      manager.sentBytes += manager.files.get(this.taskId - manager.offset).size;
      Iterator iterator = this.download.copyListeners().iterator();

      while(iterator.hasNext()) {
         DownloadManager.DownloadListener listener = (DownloadManager.DownloadListener)iterator.next();
         listener.onFileCancelled(this.taskId);
      }

      // Only the transport bound to this task is torn down; a transport serving another task is
      // left running.
      if (this.download.currentTransport != null && this.download.currentTransport.transferId == this.taskId) {
         this.download.currentTransport.cancel();
         this.download.currentTransport = null;
         this.download.startTransport();
      }

      this.download.checkFinished();
   }
}
