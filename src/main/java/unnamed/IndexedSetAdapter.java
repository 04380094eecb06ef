/*
 * Exposes an IndexedSet through IndexedMapBase's index-based map interface, treating set elements
 * as keys. Value operations fall back to the element lookup (indexOfValue), ignore the value
 * (addKey) or throw UnsupportedOperationException (setValueAt, getMap).
 */
package unnamed;

import java.util.Map;

/** Utility class to present a set as a map to java classes which expect a map. */
public class IndexedSetAdapter extends IndexedMapBase {
    public final IndexedSet backingSet;

    public IndexedSetAdapter(IndexedSet set) {
        backingSet = set;
    }

    @Override
    public int indexOf(Object key) {
        return backingSet.indexOf(key);
    }

    @Override
    public Object getKeyAt(int i, int j) {
        // The second index is ignored, and every position maps straight into the set's element
        // array.
        return backingSet.elements[i];
    }

    @Override
    public Object setValueAt(int i, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void clear() {
        backingSet.clear();
    }

    @Override
    public void removeAt(int i) {
        backingSet.removeAt(i);
    }

    @Override
    public void addKey(Object key, Object value) {
        backingSet.add(key);
    }

    @Override
    public int indexOfValue(Object value) {
        return backingSet.indexOf(value);
    }

    @Override
    public Map getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public int size() {
        return backingSet.size;
    }
}
