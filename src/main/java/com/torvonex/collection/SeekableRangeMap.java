package com.torvonex.collection;

/** A map of [begin, end) to Object. */
public final class SeekableRangeMap<T> {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /** Construct by specified native resource. */
    public SeekableRangeMap(long nativeContext) {
        // Adopts a native instance made elsewhere; this object then owns it and finalize destroys
        // it.
        _nativeContext = nativeContext;
    }

    /** Put a value for the key range. */
    public native void putRange(int beginKey, int endKey, T value);

    /** Get the value for the key. */
    public native Object get(int key);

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

    /** Return true if this map is empty. */
    public native boolean isEmpty();

    @Override
    public void finalize() throws Throwable {
        // Frees the adopted native instance exactly once, when this object is collected.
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
        // Runs once at class load so the native methods are bound before use.
        nativeClassInit();
    }
}
