package com.torvonex.io;

/** Resolving the path of existing file with case differences. */
public final class CaseResolver {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /**
     * Initialize.
     *
     * @param flags resolver flags.
     * @return native context.
     */
    public static native long native_init(int flags);

    /** Release resources. */
    public static native void native_release(long context);

    /**
     * Resolve a path with case differences.
     *
     * @param context native context.
     * @param input input path.
     */
    public static native String resolve(long context, String input);

    public CaseResolver() {
        // Same as flags 0.
        _nativeContext = native_init(0);
    }

    /**
     * @param flags resolver flags.
     */
    public CaseResolver(int flags) {
        _nativeContext = native_init(flags);
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the native context made in the constructor; the resolver must not be used
        // afterwards.
        native_release(_nativeContext);
        super.finalize();
    }

    /** Pointer to the native instance. */
    public long _nativeContext;

    // initialize the class once
    static {
        // Runs once at class load, before any constructor calls native_init.
        nativeClassInit();
    }
}
