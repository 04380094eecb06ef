/*
 * Runnable that delivers one loaded data map, and DataLoader posts it to the main thread.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class DataDispatcher implements Runnable {
    public final DataLoader loader;
    public final Map data;

    public DataDispatcher(DataLoader self, Map data) {
        this.loader = self;
        this.data = data;
    }

    @Override
    public void run() {
        // The map's own "origin_key" entry picks both the cache slot and the callback; if it is
        // missing or not a String, nothing is cached and no callback fires.
        Object url = data.get("origin_key");

        if (url instanceof String) {
            loader.cache.put((String) url, data);

            Set<String> keys = loader.listeners.keySet();
            // At most one registered key can equal the url, and its callback stays registered
            // after it is called.
            for (String key : keys) {
                if (TextUtils.equals(key, (String) url)) {
                    DataCallback callback = loader.listeners.get(key);
                    if (callback != null) {
                        callback.onDataLoaded(data);
                    }
                }
            }

        }
    }
}
