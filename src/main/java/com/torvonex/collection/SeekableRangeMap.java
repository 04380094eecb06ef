package com.torvonex.collection;

import java.util.ArrayList;

/**
 * A map of [begin, end) to Object, kept in order of begin, with a position moved by seek, next and
 * previous. The native library can't be had, so the map is kept in Java.
 */
public final class SeekableRangeMap<T> {
    /** This must be the first call to call. */
    public static void nativeClassInit() {
        // nothing to bind: the map is kept in Java
    }

    public final ArrayList<int[]> ranges = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    /** Index of the range at the position; -1 before the first. */
    public int position = -1;

    /** Construct by specified native resource. */
    public SeekableRangeMap(long nativeContext) {
        // Adopts a native instance made elsewhere; this object then owns it and finalize destroys
        // it.
        _nativeContext = nativeContext;
    }

    /** Put a value for the key range. */
    public void putRange(int beginKey, int endKey, T value) {
        int i = ranges.size();
        while (i > 0 && ranges.get(i - 1)[0] > beginKey) {
            --i;
        }
        ranges.add(i, new int[]{beginKey, endKey});
        values.add(i, value);
    }

    /** Get the value for the key: of the ranges holding it, the one that begins last; null when none. */
    public Object get(int key) {
        for (int i = ranges.size() - 1; i >= 0; --i) {
            int[] range = ranges.get(i);
            if (range[0] <= key && key < range[1]) {
                return values.get(i);
            }
        }
        return null;
    }

    /** Set the seek position according to the specified key: the last range beginning at or before it. */
    public boolean seek(int key) {
        position = -1;
        while (position + 1 < ranges.size() && ranges.get(position + 1)[0] <= key) {
            ++position;
        }
        return position >= 0;
    }

    /** Return the first key of this list. */
    public int begin() {
        return ranges.isEmpty() ? -1 : ranges.get(0)[0];
    }

    /** Return the end key of this list. */
    public int end() {
        int end = -1;
        for (int[] range : ranges) {
            end = Math.max(end, range[1]);
        }
        return end;
    }

    /** Move to the next and return the key of current position; -1 past the last. */
    public int next() {
        if (position + 1 >= ranges.size()) {
            return -1;
        }
        return ranges.get(++position)[0];
    }

    /** Move to the previous and return the key of current position; -1 before the first. */
    public int previous() {
        if (position <= 0) {
            position = -1;
            return -1;
        }
        return ranges.get(--position)[0];
    }

    /** Return true if this map is empty. */
    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the adopted native instance exactly once, when this object is collected.
        native_destroy();
        super.finalize();
    }

    /** Initialize. */
    private void native_create(int maximal, int minimal) {
        ranges.clear();
        values.clear();
    }

    /** Free resources used by the instance. */
    private void native_destroy() {
        // a Java map frees itself
    }

    /** Pointer to the native instance. */
    public long _nativeContext;

    // initialize the class once
    static {
        // Runs once at class load so the native methods are bound before use.
        nativeClassInit();
    }
}
