package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

/**
 * Runs on the main thread after saved statuses were deleted: the grid shows the remaining files
 * and drops the deleted ones from the selection, and the messenger's grid is told.
 */
public class FilesDeletedNotifier implements Runnable {
    public final StorageLocations owner;
    public final List<FileItem2> deleted;

    public FilesDeletedNotifier(StorageLocations owner, List<FileItem2> deleted) {
        this.owner = owner;
        this.deleted = deleted;
    }

    @Override
    public void run() {
        // The grid is refreshed before the deleted files leave the selection.
        owner.host.setFiles(owner.statusFiles);
        owner.host.setFooters(deleted);
        // Broadcast only when something was actually deleted.
        if (!deleted.isEmpty()) {
            LocalBroadcastManager.getInstance(owner.host.getActivity2())
                    .sendBroadcast(new android.content.Intent("com.torvonex.videoplayeraction_whats_app_status_file_deleted"));
        }
    }
}
