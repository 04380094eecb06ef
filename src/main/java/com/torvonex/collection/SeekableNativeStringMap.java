package com.torvonex.collection;

import com.torvonex.text.NativeString;

/** A map of int to String backed by a NativeString. */
public class SeekableNativeStringMap {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /** Does nothing. */
    public static void doNothing() {
    }

    /** Create an empty map. */
    public SeekableNativeStringMap(NativeString sourceText, int maximal, int minimal) {
        // Set before native_create so the text the native map refers to is already held by this
        // object.
        _sourceText = sourceText;
        native_create(maximal, minimal);
    }

    /** Construct by specified native resource. */
    public SeekableNativeStringMap(NativeString sourceText, long nativeContext) {
        // Takes over an existing native instance; finalize will destroy it, so the caller must not
        // free it again.
        _sourceText = sourceText;
        _nativeContext = nativeContext;
    }

    /** Return true if this map is empty. */
    public native boolean isEmpty();

    /** Get the string for the key. */
    public native String get(int key, int length);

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

    @Override
    public void finalize() throws Throwable {
        // Destroys the native map before the source text it refers to can be collected along with
        // this object.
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
        // Runs once at class load so the native bindings exist before the first constructor call.
        nativeClassInit();
    }
}
