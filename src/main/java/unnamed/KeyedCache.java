/*
 * Keeps a HashMap from key to entry beside the entries of EntryMap, so getEntry is one lookup.
 */
package unnamed;

import java.util.HashMap;

public class KeyedCache<K,V> extends EntryMap<K,V> {
    public HashMap<K,Entry<K,V>> cache = new HashMap<>();

    @Override
    public Entry<K, V> getEntry(K key) {
        return cache.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // An existing key returns its value and changes nothing; null means a new entry was added.
        Entry<K, V> lruEntry = cache.get(key);
        if (lruEntry != null) {
            return lruEntry.value;
        }
        cache.put(key, addEntry(key, value));
        return null;
    }

    public boolean contains(K key) {
        return cache.containsKey(key);
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        cache.remove(key);
        return removed;
    }
}
