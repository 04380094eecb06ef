/*
 * Copies a file item into the store by writing a ".tmp" file, renaming it to the final name and
 * deleting the temp file. It then posts a FileAddTask to the store's main handler, with 3 on
 * success or -1 when a file can't be created or an IOException occurs.
 */
package unnamed;

import com.torvonex.io.Files;

import java.io.File;
import java.io.IOException;

public class FileCopyTask implements Runnable {
    public final CacheFileCreator fileStore;
    public final FileItem2 sourceItem;

    public FileCopyTask(CacheFileCreator fileStore, FileItem2 fileItem) {
        this.fileStore = fileStore;
        this.sourceItem = fileItem;
    }

    @Override
    public void run() {
        CacheFileCreator fileStore2 = this.fileStore;
        FileItem2 fileItem = this.sourceItem;
        try {
            // The temp name is the item name plus ".tmp", e.g. "a.mp4.tmp".
            File createTempFile = fileStore2.createFile(fileItem.getName() + ".tmp", true);
            if (createTempFile != null){
                Files.copyFile(fileItem.getPath(), createTempFile.getPath(), new byte[8192]);
                File createCacheFile = fileStore2.createFile(fileItem.getName(), true);
                if (createCacheFile != null) {
                    Files.renameFile(createTempFile, createCacheFile);
                    Files.deleteFile(AppContext.instance.getContentResolver(), createTempFile);
                    fileStore2.mainHandler.post(new FileAddTask(fileStore2, 3, fileItem));
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when either createFile returns null or the copy or rename throws an IOException.
        fileStore2.mainHandler.post(new FileAddTask(fileStore2, -1, fileItem));
    }
}
