package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved SMB servers in the background and hands them to the store, which tells its
 * listener.
 */
public class LoadServersTask extends AsyncTask<Object, Void, List<ServerEntry>> {
    public final PersistentListStore store;

    public LoadServersTask(PersistentListStore store) {
        this.store = store;
    }

    @Override
    protected List<ServerEntry> doInBackground(Object... params) {
        List<ServerEntry> list = (List<ServerEntry>) PersistentListStore.readStoredList(store);
        // A null result becomes an empty list, so onPostExecute never sees null.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onPostExecute(List<ServerEntry> list) {
        // The load is marked finished first. The stored list then replaces the items wholesale
        // instead of being merged.
        store.loadTask = null;
        store.items.clear();
        store.items.addAll(list);
        store.onResult(store.getItems(), store.isDirty);
    }
}
