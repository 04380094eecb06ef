package com.torvonex.io;

/** Resolving the path of existing file with case differences. */
public final class CaseResolver {
    /** This must be the first call to call. */
    public static void nativeClassInit() {
    }

    /**
     * Initialize.
     *
     * @param flags resolver flags.
     * @return native context.
     */
    public static long native_init(int flags) {
        return flags;
    }

    /** Release resources. */
    public static void native_release(long context) {
    }

    /**
     * Resolve a path with case differences.
     *
     * @param context native context.
     * @param input input path.
     */
    public static String resolve(long context, String input) {
        java.io.File file = new java.io.File(input);
        if (file.exists())
            return input;
        String parentPath = file.getParent();
        if (parentPath == null)
            return null;
        String parent = resolve(context, parentPath);
        String[] names = parent == null ? null : new java.io.File(parent).list();
        if (names != null) {
            for (String name : names) {
                if (name.equalsIgnoreCase(file.getName()))
                    return new java.io.File(parent, name).getPath();
            }
        }
        return null;
    }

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
