/*
 * Runnable that applies one send-manager event when it runs. Both the stopped and paused flags are
 * checked at run time, so a task queued before a stop or pause does nothing. Action 1 tells every
 * listener to refresh. Action 2 records the ready file's path on its DownloadItem and reports its
 * id, and any other action value does nothing.
 */
package unnamed;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

public class FileTask implements Runnable {
    public final FileSendManager manager;
    public final byte action;
    public final ControlMessage.IconMessage iconMessage;
    public final String[] args;

    public FileTask(FileSendManager manager,byte action, ControlMessage.IconMessage iconMessage, String[] args) {
        this.manager = manager;
        this.action = action;
        this.iconMessage = iconMessage;
        this.args = args;
    }

    @Override
    public void run() {
        if (manager.stopped)
            return;
        if (manager.paused)
            return;
        // action 1 (the sender's icon) refreshes all listeners, action 2 stores the file path and reports the file as ready
        if (action == 1) {
            // Listeners are taken from what copyListeners returns for the manager, not from the
            // manager's own field.
            for (FileSendManager.SendListener listener: FileSendManager.copyListeners(manager))
                listener.onRefresh();
        } else if (action == 2) {
            // Listeners are told the file is ready even when no task matches the id; in that case
            // nothing is stored. When a task is found, args must hold at least one element.
            DownloadItem info = manager.findTask(iconMessage.getFileId());
            if (info != null)
                info.filePath = args[0];
            for (FileSendManager.SendListener listener: FileSendManager.copyListeners(manager))
                listener.onFileReady(iconMessage.getFileId());
        }
    }
}
