/*
 * Runnable that reports one FileItem2 and a status to every observer registered on a
 * CacheFileCreator. When the status is 3 or -1, it first drops the item's path from the creator's
 * knownNames.
 */
package unnamed;

public class FileAddTask implements Runnable {
    public final CacheFileCreator owner;
    public final int status;
    public final FileItem2 task;

    public FileAddTask(CacheFileCreator creator, int status, FileItem2 task) {
        this.owner = creator;
        this.status = status;
        this.task = task;
    }

    @Override
    public void run() {
        // Because the path is removed before observers are notified, observers already see it gone
        // from knownNames.
        if (this.status == 3 || this.status == -1) {
            this.owner.knownNames.remove(this.task.getPath());
        }

        for (ItemCallback3<FileItem2> observer : this.owner.observers) {
            // Null entries in the observer list are skipped.
            if (observer != null) {
                observer.accept(this.task, this.status);
            }
        }

    }
}
