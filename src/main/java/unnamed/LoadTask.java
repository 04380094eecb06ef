/*
 * Loads the owner's file list on a background thread and delivers it on the main thread.
 * doInBackground wraps the outcome in a Pair of result and error, so a failure arrives as a value.
 * onPostExecute then either replaces the owner's items and reports them along with the changed
 * flag, or reports the error; in both cases this happens only while the weakly held listener is
 * still alive.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class LoadTask extends AsyncTask {
    public final FileListLoader owner;

    public LoadTask(FileListLoader loader) {
        this.owner = loader;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            return new Pair(FileListLoader.loadFiles(owner), null);
        } catch (Throwable t) {
            t.printStackTrace();
            return new Pair(null, t);
        }
    }

    @Override
    public void onPostExecute(Object o) {
        if (o instanceof Pair) {
            Pair pair = (Pair) o;
            // A null list from loadFiles also takes this branch, and in that case the throwable is
            // null.
            if (pair.first == null) {
                FileListLoader loader = owner;
                Throwable throwable = (Throwable) pair.second;
                final WeakReference<ResultCallback> weakReference = loader.listenerRef;
                if (weakReference != null && weakReference.get() != null) {
                    loader.listenerRef.get().onError(loader.getSnapshot(), throwable);
                }
            } else {
                FileListLoader loader = owner;
                final Collection list = (Collection) pair.first;
                // Clearing before adding replaces the old items rather than appending to them.
                loader.items.clear();
                loader.items.addAll(list);
                WeakReference<ResultCallback> weakReference2 = loader.listenerRef;
                if (weakReference2 != null && weakReference2.get() != null) {
                    loader.listenerRef.get().onResult(loader.getSnapshot(), loader.changed);
                }
            }
        }
        // The reset runs after the listener has seen the flag, including when the result was not a
        // Pair.
        owner.changed = false;
    }
}
