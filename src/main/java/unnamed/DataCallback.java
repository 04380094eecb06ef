package unnamed;

import java.util.Map;

/**
 * Receives the data DataLoader loaded for a key ("origin_key"), e.g. a file's "duration".
 */
public interface DataCallback {
    void onDataLoaded(Map<String, Object> data);
}
