/*
 * Wraps another bitmap cache so that storing a key first evicts a cached key that the comparator
 * treats as equal. The key search and the removal happen while holding the delegate's monitor.
 * Reads, removals and key listing pass straight through to the delegate.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class ComparatorBitmapCache implements BitmapCache {
    public final BitmapCache delegate;
    public final Comparator<String> keyComparator;

    public ComparatorBitmapCache(BitmapCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap image) {
        synchronized (this.delegate) {
            String matchingKey = null;
            // The loop stops at the first key the comparator calls equal, so at most one entry is
            // removed per put.
            for (String cachedKey : this.delegate.keys()) {
                if (this.keyComparator.compare(key, cachedKey) == 0) {
                    matchingKey = cachedKey;
                    break;
                }
            }
            if (matchingKey != null) {
                this.delegate.remove(matchingKey);
            }
        }
        return this.delegate.put(key, image);
    }

    @Override
    public Bitmap get(String key) {
        return this.delegate.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return this.delegate.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return this.delegate.keys();
    }
}
