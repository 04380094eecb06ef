/*
 * Maps keys to values with two parallel arrays kept in hash order: hashes holds each entry's hash,
 * and array holds its key at slot 2i and its value at 2i+1. Lookups binary-search the hashes, then
 * scan neighbours that share the hash. put and removeAt shift entries to keep the order and swap
 * in new arrays from allocate when growing or shrinking. Freed arrays of capacity 4 or 8 go into
 * two static pools shared by every instance, which allocate draws from first. Size checks after
 * each change report concurrent mutation as ConcurrentModificationException.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class CompactArrayMap<K, V> {

    /**
     * Kept in the order binarySearchHashes searches; only the first size entries are live, and the
     * rest is spare capacity.
     */
    public int[] hashes;
    /**
     * Twice the length of hashes. Slots past 2*size are kept null by put, removeAt and recycle.
     */
    public Object[] array;
    public int size;

    /**
     * Head of a linked list of freed capacity-4 arrays. Slot 0 of each cached array points to the
     * next one, slot 1 holds its hashes array, and the size counter caps the list at 10. Both
     * pools lock androidx ArrayMap's class object, so they contend with any code synchronizing on
     * that class.
     */
    public static Object[] BASE_CACHE;
    public static int BASE_CACHE_SIZE;
    /**
     * The same kind of list for capacity-8 arrays.
     */
    public static Object[] TWICE_BASE_CACHE;
    public static int TWICE_BASE_CACHE_SIZE;

    public CompactArrayMap() {
        hashes = ArrayHelpers.EMPTY_INTS;
        array = ArrayHelpers.EMPTY_OBJECTS;
        size = 0;
    }

    /**
     * A zero capacity uses the shared empty arrays; any other value goes through allocate, so 4 or
     * 8 may reuse pooled arrays.
     */
    public CompactArrayMap(int capacity) {
        if (capacity == 0) {
            hashes = ArrayHelpers.EMPTY_INTS;
            array = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            allocate(capacity);
        }

        size = 0;
    }

    /**
     * Pools the arrays only when hashes has length exactly 4 or 8 and that pool holds fewer than
     * 10; anything else is left for the garbage collector. The caller must stop using both arrays,
     * because slots 0 and 1 are overwritten with the link and the hashes.
     */
    public static void recycle(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            synchronized (ArrayMap.class) {
                if (TWICE_BASE_CACHE_SIZE < 10) {
                    array[0] = TWICE_BASE_CACHE;
                    array[1] = hashes;
                    // Clears slots from 2*size-1 down to 2; size 3 clears slots 5 to 2, and size 0
                    // clears nothing.
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }

                    TWICE_BASE_CACHE = array;
                    TWICE_BASE_CACHE_SIZE++;
                }
            }
        } else {
            if (hashes.length == 4) {
                synchronized (ArrayMap.class) {
                    if (BASE_CACHE_SIZE < 10) {
                        array[0] = BASE_CACHE;
                        array[1] = hashes;
                        for (int i = (size << 1) - 1; i >= 2; i--) {
                            array[i] = null;
                        }

                        BASE_CACHE = array;
                        BASE_CACHE_SIZE++;
                    }
                }
            }
        }
    }

    /**
     * Finds the null key, which is stored with hash 0. A non-negative result is its entry index. A
     * negative one is the complement of its insertion slot, which put decodes with ~.
     */
    public int indexOfNull() {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index;
        try {
            index = ArrayHelpers.binarySearchHashes(this.hashes, N, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // The search can land anywhere in a run of equal hashes, and non-null keys whose hashCode
        // is 0 share that run, so neighbours are scanned in both directions.
        if (index < 0) {
            return index;
        } else if (this.array[index << 1] == null) {
            return index;
        } else {
            int end;
            for (end = index + 1; end < N && this.hashes[end] == 0; end++) {
                if (this.array[end << 1] == null) {
                    return end;
                }
            }

            for (int i = index - 1; i >= 0 && this.hashes[i] == 0; i--) {
                if (this.array[i << 1] == null) {
                    return i;
                }
            }

            // Not found returns the complement of the slot just past the run. With hashes [0, 0,
            // 7], non-null keys in the first two entries and the search landing at 0, end stops at
            // 2 and the result is ~2 = -3, so put inserts at 2.
            return ~end;
        }
    }

    public int indexOf(Object object) {
        return object == null? indexOfNull(): indexOfHashed(object, object.hashCode());
    }

    /**
     * Runs the same search as indexOfNull for a non-null key whose hash is already computed. key
     * must not be null, because equals is called on it.
     */
    public int indexOfHashed(Object key, int hash) {
        int N = this.size;
        if (N == 0) {
            return -1;
        } else {
            int index;
            try {
                index = ArrayHelpers.binarySearchHashes(this.hashes, N, hash);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }

            if (index < 0) {
                return index;
            } else if (key.equals(this.array[index << 1])) {
                return index;
            } else {
                int end;
                for (end = index + 1; end < N && this.hashes[end] == hash; ++end) {
                    if (key.equals(this.array[end << 1])) {
                        return end;
                    }
                }

                for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
                    if (key.equals(this.array[i << 1])) {
                        return i;
                    }
                }

                return ~end;
            }
        }
    }

    /**
     * Swaps in storage for size entries but copies nothing and leaves this.size alone, so callers
     * hold the old arrays and copy from them. For 4 or 8, the pool head is popped and its link and
     * hashes slots cleared. Otherwise, or when that pool is empty, new arrays of size and 2*size
     * are made.
     */
    public final void allocate(int size) {
        if (size == 8) {
            synchronized (ArrayMap.class) {
                if (TWICE_BASE_CACHE != null) {
                    Object[] array = TWICE_BASE_CACHE;
                    this.array = array;
                    TWICE_BASE_CACHE = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    TWICE_BASE_CACHE_SIZE--;
                    return;
                }
            }
        } else {
            if (size == 4) {
                synchronized (ArrayMap.class) {
                    if (BASE_CACHE != null) {
                        Object[] array = BASE_CACHE;
                        this.array = array;
                        BASE_CACHE = (Object[]) array[0];
                        this.hashes = (int[]) array[1];
                        array[1] = null;
                        array[0] = null;
                        BASE_CACHE_SIZE--;
                        return;
                    }
                }
            }
        }

        this.hashes = new int[size];
        this.array = new Object[size << 1];
    }

    /**
     * Scans value slots linearly and returns the first match as an entry index; slot 5 is entry 2.
     * Null matches a null value, and -1 means no match.
     */
    public int indexOfValue(Object object) {
        int N = this.size * 2;
        Object[] array = this.array;
        int i;
        if (object == null) {
            for (i = 1; i < N; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (i = 1; i < N; i += 2) {
                if (object.equals(array[i])) {
                    return i >> 1;
                }
            }
        }

        return -1;
    }

    /**
     * Grows only when capacity is below minimumCapacity, copying the live entries and offering the
     * old arrays to the pool.
     */
    public void ensureCapacity(int minimumCapacity) {
        int osize = this.size;
        int[] ohashes = this.hashes;
        if (ohashes.length < minimumCapacity) {
            Object[] oarray = this.array;
            allocate(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, osize);
                System.arraycopy(oarray, 0, this.array, 0, osize << 1);
            }
            recycle(ohashes, oarray, osize);
        }

        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }
    }
    /**
     * index must lie in [0, size); it is not checked against size.
     */
    public K keyAt(int index) {
        return (K) this.array[index << 1];
    }
    /**
     * The arrays are detached before recycling, so the map is already empty while recycle clears
     * them.
     */
    public void clear() {
        int osize = this.size;
        if (osize > 0) {
            int[] ohashes = this.hashes;
            Object[] oarray = this.array;
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
            this.size = 0;
            recycle(ohashes, oarray, osize);
        }

        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }


    /**
     * Returns the removed value. With at most one entry, the arrays are recycled and replaced by
     * the empty ones. Otherwise the entries after index move left by one, in place or into smaller
     * arrays.
     */
    public V removeAt(int index) {
        Object object = this.array[(index << 1) + 1];
        int osize = this.size;
        int nsize;
        if (osize <= 1) {
            recycle(this.hashes, this.array, osize);
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
            nsize = 0;
        } else {
            nsize = osize - 1;
            // Shrinks when capacity exceeds 8 and under a third of it is used. The new capacity is
            // osize*1.5 above 8 entries, else 8. Capacity 30 with osize 9 gives 9 < 10, so n = 9 +
            // 4 = 13.
            if (this.hashes.length > 8 && osize < this.hashes.length / 3) {
                int n = osize > 8 ? osize + (osize >> 1) : 8;
                int[] ohashes = this.hashes;
                Object[] oarray = this.array;
                allocate(n);
                if (osize != this.size) {
                    throw new ConcurrentModificationException();
                }

                if (index > 0) {
                    System.arraycopy(ohashes, 0, this.hashes, 0, index);
                    System.arraycopy(oarray, 0, this.array, 0, index << 1);
                }

                if (index < nsize) {
                    System.arraycopy(ohashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(oarray, index + 1 << 1, this.array, index << 1, nsize - index << 1);
                }
            } else {
                if (index < nsize) {
                    System.arraycopy(this.hashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(this.array, index + 1 << 1, this.array, index << 1, nsize - index << 1);
                }

                // The in-place shift leaves the last pair duplicated, so it is nulled.
                this.array[nsize << 1] = null;
                this.array[(nsize << 1) + 1] = null;
            }
        }

        if (osize != this.size) {
            throw new ConcurrentModificationException();
        } else {
            this.size = nsize;
            return (V) object;
        }
    }

    public V valueAt(int index) {
        return (V) this.array[(index << 1) + 1];
    }

    /**
     * Equal to another CompactArrayMap or any java.util.Map of the same size whose lookups give
     * equal values for every key here. A null value matches only if the other side contains the
     * key. NullPointerException or ClassCastException from the other map's lookups mean unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            int N;
            if (object instanceof CompactArrayMap) {
                CompactArrayMap<?, ?> map = (CompactArrayMap<?, ?>)object;
                if (this.size() != map.size()) {
                    return false;
                } else {
                    int i = 0;

                    try {
                        N = this.size;

                        while (i < N) {
                            K key = this.keyAt(i);
                            V mine = this.valueAt(i);
                            Object theirs = map.get(key);
                            if (mine == null) {
                                if (theirs != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!mine.equals(theirs)) {
                                return false;
                            }

                            ++i;
                        }
                    } catch (NullPointerException e) {
                        return false;
                    } catch (ClassCastException e) {
                        return false;
                    }
                }
            } else if (object instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) object;
                if (this.size() != map.size()) {
                    return false;
                } else {
                    int i = 0;

                    try {
                        N = this.size;

                        while (true) {
                            if (i >= N) {
                                return true;
                            }

                            K key = this.keyAt(i);
                            V mine = this.valueAt(i);
                            Object theirs = map.get(key);
                            if (mine == null) {
                                if (theirs != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!mine.equals(theirs)) {
                                return false;
                            }

                            ++i;
                        }
                    } catch (NullPointerException e) {
                        return false;
                    } catch (ClassCastException e) {
                        return false;
                    }
                }
            } else {
                return false;
            }

            return true;
        }
    }

    /**
     * Returns null both for a missing key and for a key mapped to null; containsKey tells them
     * apart.
     */
    public V get(Object key) {
        int index = indexOf(key);
        return index >= 0? (V) this.array[(index << 1) + 1] : null;
    }

    /**
     * Sums the stored key hash XOR the value hash for each entry, with null counting as 0. This
     * gives the same result as a java.util.Map holding the same entries.
     */
    @Override
    public int hashCode() {
        int[] hashes = this.hashes;
        Object[] array = this.array;
        int result = 0;

        int v;
        for (int i = 0; i < this.size; ++i) {
            v = hashes[i];
            result += v ^ (array[(i << 1) + 1] == null? 0: array[(i << 1) + 1].hashCode());
        }

        return result;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Replaces and returns the old value when the key exists. Otherwise it inserts at the searched
     * slot, growing the arrays when full, and returns null.
     */
    public V put(K key, V value) {
        int osize = this.size;
        int hash;
        int index;
        if (key == null) {
            hash = 0;
            index = this.indexOfNull();
        } else {
            hash = key.hashCode();
            index = this.indexOfHashed(key, hash);
        }

        if (index >= 0) {
            index = (index << 1) + 1;
            Object old = this.array[index];
            this.array[index] = value;
            return (V) old;
        } else {
            index = ~index;
            if (osize >= this.hashes.length) {
                // Growth goes from under 4 entries to 4, from 4 to 7 entries to 8, and from 8 up
                // by half: 8 becomes 12, and 12 becomes 18.
                int n = osize >= 8? osize + (osize >> 1): (osize >= 4? 8: 4);
                int[] ohashes = this.hashes;
                Object[] oarray = this.array;
                allocate(n);
                if (osize != this.size) {
                    throw new ConcurrentModificationException();
                }

                if (this.hashes.length > 0) {
                    System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
                    System.arraycopy(oarray, 0, this.array, 0, oarray.length);
                }

                recycle(ohashes, oarray, osize);
            }

            // Moves the entries at and after index one place right to open the slot.
            if (index < osize) {
                System.arraycopy(this.hashes, index, this.hashes, index + 1, osize - index);
                System.arraycopy(this.array, index << 1, this.array, index + 1 << 1, this.size - index << 1);
            }

            if (osize != this.size || index >= this.hashes.length) {
                throw new ConcurrentModificationException();
            }

            this.hashes[index] = hash;
            this.array[index << 1] = key;
            this.array[(index << 1) + 1] = value;
            ++this.size;
            return null;
        }
    }

    /**
     * A null result means the key was absent or its value was null.
     */
    public V remove(Object key) {
        int index = indexOf(key);
        return index >= 0 ? this.removeAt(index) : null;
    }

    public int size() {
        return this.size;
    }


    /**
     * Builds {key=value, ...}, reserving 28 characters per entry. A key or value that is this map
     * itself prints as (this Map) instead of recursing.
     */
    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                K key = this.keyAt(i);
                if (key != this) {
                    buffer.append(key);
                } else {
                    buffer.append("(this Map)");
                }

                buffer.append('=');
                V value = this.valueAt(i);
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }
}
