/*
 * Runnable that applies a new list of file cells to a FileSendManager. It first stops and clears
 * any pending request. Then, unless the manager is paused or stopped, it adds each cell's size to
 * bytesQueued and tells every listener that the tasks changed.
 */
package unnamed;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

import java.util.ArrayList;
import java.util.List;

public class FileListUpdater implements Runnable {

    public final FileSendManager owner;
    public final List cells;

    public FileListUpdater(FileSendManager owner, List cells) {
        this.owner = owner;
        this.cells = cells;
    }

    @Override
    public void run() {
        PendingRequest   pending = owner.pendingRequest;
        if (pending != null) {
            // The request is marked stopped before the reference is dropped, so any code still
            // holding it sees that it was cancelled.
            pending.stopped = true;
            owner.pendingRequest = null;
        }
        if (!owner.paused && !owner.stopped) {
            for (ControlMessage.FileListMessage.FileCell cell : (List<ControlMessage.FileListMessage.FileCell>) cells)
                owner.bytesQueued += cell.getSize();
            // The same owner.tasks list is handed to each listener.
            for (FileSendManager.SendListener listener : (ArrayList<FileSendManager.SendListener>) FileSendManager.copyListeners(owner))
                listener.onTasksUpdated(owner.tasks);
        }
    }
}
