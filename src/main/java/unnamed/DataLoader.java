/*
 * Process-wide loader that hands keyed data maps to callbacks on the main thread. load registers a
 * callback per key, sends a non-empty cached map straight to dispatchData, and otherwise queues a
 * StatsReportTask holding the loader and key on a shared executor. dispatchData posts a
 * DataDispatcher, which caches the map under its origin_key and calls that key's callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataLoader {

    public Map<String, Object> pendingData = new HashMap<>();
    public Map<String, Map<String, Object>> cache = new ConcurrentHashMap<>();
    public Map<String, DataCallback> listeners = new ConcurrentHashMap<>();
    public Context appContext;
    private DataLoader() {
    }

    public static DataLoader getInstance(Context context) {
        // Each call swaps in the application context of the caller, so the singleton does not hold
        // the caller's own context.
        SingletonHolder.instance.appContext = context.getApplicationContext();

        return SingletonHolder.instance;
    }

    public void load(String key, DataCallback callback) {

        // A null or empty key registers nothing and dispatches pendingData instead.
        if (TextUtils.isEmpty(key)) {
            dispatchData(pendingData);
            return;
        }

        if (callback != null) {
            // A second callback for the same key replaces the first.
            listeners.put(key, callback);
        }

        // An empty cached map counts as a miss and is fetched again.
        if (cache.get(key) == null || cache.get(key).isEmpty()) {
            ThreadPools.getExecutor().execute(new StatsReportTask(this, key));

        } else {
            dispatchData(cache.get(key));
        }
    }

    public final void dispatchData(final Map<String, Object> data) {
        mainHandler.post(new DataDispatcher(this, data));
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class SingletonHolder {
        public static volatile DataLoader instance = new DataLoader();
    }

    public MediaInfoServiceLoader cacheStore;
}
