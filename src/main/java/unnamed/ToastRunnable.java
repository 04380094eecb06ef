package unnamed;

/**
 * Shows a short toast when run (posted to the UI thread).
 */
public class ToastRunnable implements Runnable {
    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        // Each run shows the toast again; the message is fixed at construction.
        AppUtils.showToast(message, false);
    }
}
