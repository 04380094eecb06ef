package com.torvonex.collection;

/** A map of int to Object. */
public class SeekableMap<T> {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /** Create an empty map. */
    public SeekableMap(int maximal, int minimal) {
        native_create(maximal, minimal);
    }

    /** Return the size of this map. */
    public native int size();

    /** Return true if this map is empty. */
    public native boolean isEmpty();

    /** Put a value for the key. */
    public native T put(int key, T value);

    /** Get the value for the key. */
    public native T get(int key);

    /** Set the seek position according to the specified key. */
    public native boolean seek(int key);

    /** Return the first key of this list. */
    public native int begin();

    /** Return the end key of this list. */
    public native int end();

    /** Move to the next and return the key of current position. */
    public native int next();

    /** Move to the previous and return the key of current position. */
    public native int previous();

    /**
     * Frees the native instance when collected; native_destroy must run before super.finalize, and
     * the object must not be used once finalized.
     */
    @Override
    public void finalize() throws Throwable {
        native_destroy();
        super.finalize();
    }

    /** Initialize. */
    private native void native_create(int maximal, int minimal);

    /** Free resources used by the instance. */
    private native void native_destroy();

    /** Pointer to the native instance. */
    public long _nativeContext;

    // initialize the class once
    static {
        // Runs once per class load, before any instance exists, so native bindings are ready for
        // every constructor and method.
        nativeClassInit();
    }
}
