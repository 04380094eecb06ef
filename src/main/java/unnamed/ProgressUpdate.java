/*
 * Runnable that reports its two stored ints to the owner's listener together with the owner's key
 * and the source's current value, which is read when run executes, not when the update is created.
 */
package unnamed;

public class ProgressUpdate implements Runnable {
    public final DownloadTask owner;
    public final int arg1;
    public final int arg2;

    public ProgressUpdate(DownloadTask streamTask, int i, int i2) {
        this.owner = streamTask;
        this.arg1 = i;
        this.arg2 = i2;
    }

    @Override
    public void run() {
        DownloadTask streamTask = this.owner;
        streamTask.listener.onProgress(streamTask.key, streamTask.source.current(), this.arg1, this.arg2);
    }
}
