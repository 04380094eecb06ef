package unnamed;

/**
 * Runs on the receiver hub's handler when the sender's control connection breaks: the listeners
 * hear that the link is lost.
 */
public class ControllerErrorTask implements Runnable {
    public final FileSendManager owner;
    public final Exception error;

    public ControllerErrorTask(FileSendManager owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // Once the manager is stopped, the error is no longer reported.
        if (owner.stopped) {
            return;
        }
        // Marked disconnected before the listeners run, so they already see the link as down.
        owner.connected = false;
        for (FileSendManager.SendListener listener : (java.util.List<FileSendManager.SendListener>) FileSendManager.copyListeners(owner)) {
            listener.onException(error);
        }
    }
}
