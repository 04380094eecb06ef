package unnamed;

/**
 * Keys in the first size slots stay strictly ascending for binary search; a deleted entry keeps
 * its key with a TOMBSTONE value until gc() compacts it.
 */
public class IntSparseMap<E> implements Cloneable {
    public static final Object TOMBSTONE = new Object();

    public boolean needsGc = false;
    public int[] keys;
    public Object[] values;
    public int size;

    /**
     * Creates a new IntSparseMap containing no mappings that will not require any additional memory allocation to store
     * the specified number of mappings. If you supply an initial capacity of 0, the sparse map will be initialized with
     * a light-weight representation not requiring any additional array allocations.
     */
    public IntSparseMap(int initialCapacity) {
        // Capacity 0 shares the empty arrays; the first append or put then allocates.
        if (initialCapacity == 0) {
            keys = ArrayHelpers.EMPTY_INTS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
        size = 0;
    }

    /**
     * Creates a new IntSparseMap with an initial capacity of 10 mappings.
     */
    public IntSparseMap() {
        this(10);
    }

    /**
     * Returns the value for a key from the map.
     * @return The mapped value, if any. Otherwise return null.
     */
    public E get(int key) {
        return get(key, null);
    }

    /**
     * Rebuild the map to remove the all deleted keys, without checking if there
     * are some.
     */
    public final void gc() {
        // k is the next write slot and live entries slide left in order, so sorting holds.
        // Example: keys [1,2,3], values [a,TOMBSTONE,c] become keys [1,3], size 2.
        int n = size;
        int k = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != TOMBSTONE) {
                if (i != k) {
                    keys[k] = keys[i];
                    values[k] = val;
                    // Clears the vacated slot so it keeps no stale reference.
                    values[i] = null;
                }

                k++;
            }
        }

        needsGc = false;
        size = k;
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     * <p>
     * This is fastest when the key is strictly greater than all the other
     * keys in the map; any other key is handed to {@link #put(int, Object)}.
     * </p>
     */
    public void append(int key, E value) {
        // fast path for the common case
        if (size == 0 || key > keys[size-1]) {
            // But do a quick GC to free up space before reallocating.
            if (needsGc && size >= keys.length) {
                gc();
            }

            // A key above the last key, even a tombstoned one, can go at slot size without
            // breaking the order.
            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[size] = key;
            values[size] = value;
            size++;
            return;
        }

        put(key, value);
    }

    public int size() {
        // Index-based access compacts first so indices count only live entries.
        if (needsGc)
            gc();

        return size;
    }

    /**
     * Return the key at the given index in the map.
     */
    public int keyAt(int index) {
        if (needsGc)
            gc();

        return keys[index];
    }

    /**
     * Returns a copy of this map with its own key and value arrays.
     */
    @Override
    public IntSparseMap<E> clone() {
        try {
            // super.clone() copies size and needsGc; the arrays are cloned so the maps never share
            // storage, but the values are shared.
            IntSparseMap<E> clone = (IntSparseMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }
              
    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public E get(int key, E valueIfKeyNotFound) {
        // Tombstoned keys remain in keys, so the searched range stays sorted.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i < 0 || values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any. The entry
     * is only marked as deleted and is compacted away by a later {@link #gc()}.
     */
    public void delete(int key) {
        // A missing or already deleted key changes nothing and leaves needsGc as it is.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            if (values[i] != TOMBSTONE) {
                values[i] = TOMBSTONE;
                needsGc = true;
            }
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, E value) {
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // i is the insertion point, so a tombstone there lies between the key's neighbours and
            // is reused without shifting.
            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting only when full may avoid growing; it moves entries, hence the new search.
            if (needsGc && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayHelpers.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i; room was ensured above.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Returns the value at the given index in the map. The index
     * must be between 0 and size(). Use {@link #keyAt(int)} to
     * determine the key for this index.
     */
    public E valueAt(int index) {
        if (needsGc)
            gc();

        return (E) values[index];
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        int size = size();
        if (size <= 0) return "{}";
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) buffer.append(", ");
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map stored in itself prints as text instead of recursing forever.
            if (value != this)
                buffer.append(value);
            else
                buffer.append("(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }
}
