/*
 * When run, stops the given download task's controller, then throws NullPointerException if that
 * task has no listener.
 */
package unnamed;

public class PlaybackTask implements Runnable {
    public final DownloadTask task;

    public PlaybackTask(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void run() {
        DownloadTask downloadTask = this.task;
        LoadingListener loadingListener = downloadTask.listener;
        String str = downloadTask.name;
        downloadTask.controller.stop();
        if (loadingListener == null) {
            throw new NullPointerException();
        }
    }
}
