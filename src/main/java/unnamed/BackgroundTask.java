package unnamed;

import android.os.AsyncTask;

/**
 * A task run off the main thread with its result delivered on it (the platform's AsyncTask).
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
