/*
 * Runnable that closes out one item, by index, in a FileSendManager. It first removes the index
 * from the cancel and skip registries. Then, unless the manager already reports the index as
 * cancelled, it sets the task state to 2, records the index in cancelledIds, adds the item's size
 * to bytesSent, and calls onFileDone on each listener. Last, it has the manager check whether
 * everything is sent.
 */
package unnamed;

import java.util.ArrayList;

public class RemoveItemTask2 implements Runnable {
    public final FileSendManager owner;
    public final int index;

    public RemoveItemTask2(FileSendManager fileSendManager, int index) {
        this.owner = fileSendManager;
        this.index = index;
    }

    @Override
    public void run() {
        CancelRegistry cancelRegistry = this.owner.cancelRegistry;
        int key = this.index;
        cancelRegistry.entries.remove(key);
        ByteCounter skipRegistry = this.owner.skipRegistry;
        int key2 = this.index;
        skipRegistry.entries.remove(key2);
        // The registry entries are removed even on this early return. Everything after it,
        // including the bytesSent update and the listener calls, is skipped for an index the
        // manager reports as cancelled.
        if (this.owner.isCancelled(this.index)) {
            return;
        }
        DownloadItem item = this.owner.findTask(this.index);
        // findTask may return null; then only the state update is skipped, and the byte count and
        // notifications still run.
        if (item != null) {
            item.state = 2;
        }
        this.owner.cancelledIds.put(this.index, true);
        FileSendManager manager = this.owner;
        long bytesSent = manager.bytesSent;
        manager.bytesSent = FileSendManager.getCellById(manager, this.index).getSize() + bytesSent;
        for (FileSendManager.SendListener listener : (ArrayList<FileSendManager.SendListener>) FileSendManager.copyListeners(this.owner)) {
            listener.onFileDone(this.index);
        }
        FileSendManager.checkAllSent(this.owner);
    }
}
