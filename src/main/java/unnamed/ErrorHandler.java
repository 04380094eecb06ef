package unnamed;

/**
 * Runnable for notifying our listeners of a transfer error. Fields are final.
 */
public class ErrorHandler implements Runnable {

    public final DownloadManager source;
    public final Throwable error;

    public ErrorHandler(DownloadManager source, Throwable e) {
        this.source = source;
        error = e;
    }

    /**
     * Nothing is delivered once source is stopped, and null listener entries are skipped.
     */
    @Override
    public void run() {
        if (source.stopped) return;
        for (DownloadManager.DownloadListener l : source.copyListeners())
            if (l != null) l.onTransferFailed(error);
    }
}
