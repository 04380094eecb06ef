/*
 * Runnable that looks up media info for a key and posts a map holding its duration and the key to
 * the owner's main handler. An empty key posts an empty map at once. The lookup runs under the
 * owner's lock, which also guards the lazy creation of the cache store.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class StatsReportTask implements Runnable {
    public final DataLoader owner;
    public final String key;

    public StatsReportTask(DataLoader loader, String key) {
        this.owner = loader;
        this.key = key;
    }

    @Override
    public void run() {
        HashMap context = new HashMap();
        if (TextUtils.isEmpty(key)) {
            owner.mainHandler.post(new DataDispatcher(owner, context));
        } else {
            synchronized (owner) {
                if (owner.cacheStore == null) {
                    owner.cacheStore = new MediaInfoServiceLoader(owner.appContext);
                }
                // A failed lookup is only logged, and the map is still posted, empty or partly
                // filled.
                try {
                    LoaderResult result = owner.cacheStore.loadInfo(key, true);
                    context.put("duration", result.duration());
                    context.put("origin_key", key);
                    result.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            owner.mainHandler.post(new DataDispatcher(owner, context));
        }
    }
}
