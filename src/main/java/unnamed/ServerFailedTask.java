package unnamed;

/**
 * Runs on the receiver hub's handler when no port could be bound: the listeners hear the error.
 */
public class ServerFailedTask implements Runnable {
    public final FileSendManager owner;
    public final Exception error;

    public ServerFailedTask(FileSendManager owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.stopped) {
            return;
        }
        for (FileSendManager.SendListener listener : (java.util.List<FileSendManager.SendListener>) FileSendManager.copyListeners(owner)) {
            listener.onThrowable(error);
        }
    }
}
