package unnamed;

import java.util.Iterator;

/**
 * Runnable that records one task as completed, updates its item and byte total, notifies listeners
 * and releases the transport if it carried this task.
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
      if (this.download.isTaskFinished(this.taskId)) {
         return;
      }

      this.download.completedTasks.put(this.taskId, true);
      // items are indexed relative to the first task id
      this.download.items.get(this.taskId - this.download.offset).status = 4;
      this.download.finishTask(this.taskId);
      DownloadManager manager = this.download;
      manager.downloadedBytes += manager.items.get(this.taskId - manager.offset).size;
      Iterator iterator = this.download.listeners().iterator();

      while(iterator.hasNext()) {
         DownloadManager.DownloadListener listener = (DownloadManager.DownloadListener)iterator.next();
         listener.onTaskCompleted(this.taskId);
      }

      // Only the transport bound to this task is torn down; a transport serving another task is
      // left running.
      if (this.download.transport != null && this.download.transport.transferId == this.taskId) {
         this.download.transport.cancel();
         this.download.transport = null;
         this.download.release();
      }

      this.download.saveState();
   }
}
