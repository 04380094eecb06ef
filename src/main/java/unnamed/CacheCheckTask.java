package unnamed;

import java.io.File;

public class CacheCheckTask implements Runnable {
    public final DownloadDispatcher owner;
    public final DownloadTask task;

    public CacheCheckTask(DownloadDispatcher owner2, DownloadTask task2) {
        this.owner = owner2;
        this.task = task2;
    }

    @Override
    public void run() {
        File file = owner.config.fileCache.getFile(task.cacheKey);
        // A file counts as cached only if it is non-null and exists on disk.
        boolean validCache = file != null && file.exists();
        // Makes sure both executors exist before one is chosen.
        owner.prepareExecutors();
        // Tasks with a cached file go to the cache executor, others are downloaded
        (validCache ? owner.cacheExecutor : owner.downloadExecutor).execute(this.task);
    }
}
