/*
 * Deletes the given FileItem2 entries through Files.deleteFile with the app's content resolver. It
 * then removes the deleted ones from the owner's statusFiles and re-sorts that list by
 * FileSelection.fileOrder. Finally it posts a FilesDeletedNotifier to the owner's main handler.
 */
package unnamed;

import com.torvonex.io.Files;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissingFileCleaner implements Runnable {

    public final StorageLocations owner;
    public final List mDeleteFilesList;

    public MissingFileCleaner(StorageLocations owner, List deleteFilesList) {
        this.owner = owner;
        mDeleteFilesList = deleteFilesList;
    }

    public void run() {
        List actuallyDeletedFiles = new ArrayList();
        for (FileItem2 missing : (List<FileItem2>) this.mDeleteFilesList) {
            if (missing != null && Files.deleteFile(GlobalHolder.appContext.getContentResolver(), missing)) {
                actuallyDeletedFiles.add(missing);
            }
        }
        // Null items and failed deletions stay in statusFiles. The notifier is posted even when
        // nothing was deleted, with an empty list.
        if (!actuallyDeletedFiles.isEmpty()) {
            this.owner.statusFiles.removeAll(actuallyDeletedFiles);
            Collections.sort(this.owner.statusFiles, FileSelection.fileOrder);
        }
        this.owner.mainHandler.post(new FilesDeletedNotifier(this.owner, actuallyDeletedFiles));
    }
}
