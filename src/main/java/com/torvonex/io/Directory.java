package com.torvonex.io;

import java.io.IOException;

import unnamed.ErrorHandlers;
import unnamed.FileErrorHandler;
import unnamed.IoConfig;

/** Iterates the entries of a directory. */
public class Directory {
    /** This must be the first call to call. */
    public static native void nativeClassInit();

    /**
     * Initialize.
     *
     * @param directory the file path.
     */
    private native void native_init(String directory);

    /**
     * Open a directory.
     *
     * @param directory the directory path.
     */
    public Directory(String directory) {
        try {
            // A null path is only rejected here when an error handler is configured; otherwise
            // null reaches native_init.
            if (directory == null) {
                FileErrorHandler handler = IoConfig.errorHandler;
                if (handler != null) {
                    new NullPointerException("Path is null.");
                    if ((ErrorHandlers.Default) handler != null) {
                        throw new IOException("path is null.");
                    }
                    throw null;
                }
            }
            // Opens the directory natively and fills _nativeContext; failures from here are
            // rethrown unchanged.
            native_init(directory);
        } catch (Throwable t) {
            // Lets the checked IOException escape a constructor that declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    /** Close the instance. */
    public native void close();

    /** Get the next file or directory. */
    public native String next();

    /** Get the next file. */
    public native String nextFile();

    /** Get the next directory. */
    public native String nextDirectory();

    /** Return true if the current entry is a file. */
    public native boolean isFile();

    /** Return true if the current entry is a directory. */
    public native boolean isDirectory();

    public native int type();

    /** Get the next entry name. */
    public native String nextName();

    /** Get the next file name. */
    public native String nextFilename();

    /** Rewind. */
    public native void rewind();

    static {
        nativeClassInit();
    }

    /** Pointer to the native instance. */
    public long _nativeContext;

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
