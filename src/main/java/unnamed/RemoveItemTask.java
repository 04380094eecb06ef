/*
 * Removes one file, by id, from a FileSendManager. It drops the id from the cancel and skip
 * registries, then cancels and forgets its FileTask2. Unless the manager already reports the id
 * cancelled, it sets any matching DownloadItem to state 4, adds the cell's size to bytesSent and
 * records the id as cancelled. It then calls onFileStart on each listener and lets the manager
 * check whether everything is sent.
 */
package unnamed;

import java.util.Iterator;

public class RemoveItemTask implements Runnable {
    public final int index;
    public final FileSendManager owner;
    public RemoveItemTask(FileSendManager fileSendManager, int index) {
        this.owner = fileSendManager;
        this.index = index;
    } 
    @Override
    public void run() {
        this.owner.cancelRegistry.entries.remove(this.index);
        this.owner.skipRegistry.entries.remove(this.index);
        FileTask2 fileTask = this.owner.fileTasksById.get(this.index);
        if (fileTask != null) {
            fileTask.cancel();
            this.owner.fileTasksById.remove(this.index);
        }
        if (this.owner.isCancelled(this.index)) {
            return;
        }
        DownloadItem fileTransferTask = this.owner.findTask(this.index);
        if (fileTransferTask != null) {
            fileTransferTask.state = 4;
        }
        this.owner.bytesSent += FileSendManager.getCellById(this.owner, this.index).getSize();
        this.owner.cancelledIds.put(this.index, true);
        Iterator it = FileSendManager.copyListeners(this.owner).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ((FileSendManager.SendListener) it.next()).onFileStart(this.index);
        }
        FileSendManager.checkAllSent(this.owner);
    }
}
