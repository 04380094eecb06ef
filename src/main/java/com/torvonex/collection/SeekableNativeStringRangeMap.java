package com.torvonex.collection;

import com.torvonex.text.NativeString;

/** A map of String[begin, end) to Object. */
public final class SeekableNativeStringRangeMap {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /** Create an empty map. */
    public SeekableNativeStringRangeMap(NativeString sourceText, int maximal, int minimal) {
        // Assigned first so the source text outlives every native range that points into it.
        _sourceText = sourceText;
        native_create(maximal, minimal);
    }

    /** Get the value for the key range. */
    public native Object get(int beginKey, int endKey);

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
        // Releases the native map; the instance must not be used after this.
        native_destroy();
        super.finalize();
    }

    /** Initialize. */
    private native void native_create(int maximal, int minimal);

    /** Free resources used by the instance. */
    private native void native_destroy();

    /** Pointer to the native instance. */
    public long _nativeContext;

    /** Keeps the source text referenced by the native instance alive. */
    public final NativeString _sourceText;

    // initialize the class once
    static {
        // Runs once at class load so the native bindings are set up before any instance is
        // created.
        nativeClassInit();
    }
}
