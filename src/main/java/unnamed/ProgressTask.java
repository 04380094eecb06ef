package unnamed;

import android.app.Dialog;

/**
 * A background task that shows a progress dialog with the given message while it runs; the
 * subclass closes the dialog when it is done.
 */
public abstract class ProgressTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {
    public final ActivityHost2 host;
    public final int messageRes;
    public Dialog progressDialog;

    public ProgressTask(ActivityHost2 host, int messageRes) {
        this.host = host;
        this.messageRes = messageRes;
    }

    @Override
    protected void onPreExecute() {
        // A finishing activity gets no dialog, and progressDialog then stays null, so the subclass
        // must check for null before closing it.
        if (!host.isFinishing()) {
            ProgressView view = new ProgressView(host.getContext());
            view.setMessage(host.getContext().getString(messageRes));
            view.setIndeterminate(true);
            // Not cancelable, so the user cannot close it while the task runs.
            view.setCancelable(false);
            progressDialog = host.showDialog(view);
        }
    }
}
