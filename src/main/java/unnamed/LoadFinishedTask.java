package unnamed;

/**
 * Runs on the main thread after a status scan: the host stops its refresh indicator.
 */
public class LoadFinishedTask implements Runnable {
    public final FileSelection selection;

    public LoadFinishedTask(FileSelection selection) {
        this.selection = selection;
    }

    @Override
    public void run() {
        // Ends the refresh through the selection's callback, which must be set by then.
        selection.callback.clear();
    }
}
