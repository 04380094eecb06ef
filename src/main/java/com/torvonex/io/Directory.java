package com.torvonex.io;

import java.io.IOException;

import unnamed.ErrorHandlers;
import unnamed.FileErrorHandler;
import unnamed.IoConfig;

/** Iterates the entries of a directory. */
public class Directory {
    /** This must be the first call to call. */
    public static void nativeClassInit() {
    }

    /**
     * Initialize.
     *
     * @param directory the file path.
     */
    private void native_init(String directory) throws java.io.IOException {
        java.io.File dir = new java.io.File(directory);
        names = dir.list();
        if (names == null)
            throw new java.io.IOException("Can't open " + directory);
        this.directory = dir;
        index = -1;
    }

    /** The entries' names, the directory and the current entry. */
    public String[] names;
    public java.io.File directory;
    public int index;

    private java.io.File advance(int type) {
        while (++index < names.length) {
            java.io.File file = new java.io.File(directory, names[index]);
            if (type == 0 || (type == 1 ? file.isFile() : file.isDirectory()))
                return file;
        }
        return null;
    }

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
            // Lists the directory; failures from here are rethrown unchanged.
            native_init(directory);
        } catch (Throwable t) {
            // Lets the checked IOException escape a constructor that declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    /** Close the instance. */
    public void close() {
        names = new String[0];
    }

    /** Get the next file or directory. */
    public String next() throws IOException {
        java.io.File file = advance(0);
        return file == null ? null : file.getPath();
    }

    /** Get the next file. */
    public String nextFile() {
        java.io.File file = advance(1);
        return file == null ? null : file.getPath();
    }

    /** Get the next directory. */
    public String nextDirectory() throws IOException {
        java.io.File file = advance(2);
        return file == null ? null : file.getPath();
    }

    /** Return true if the current entry is a file. */
    public boolean isFile() {
        return new java.io.File(directory, names[index]).isFile();
    }

    /** Return true if the current entry is a directory. */
    public boolean isDirectory() {
        return new java.io.File(directory, names[index]).isDirectory();
    }

    public int type() {
        return isDirectory() ? 2 : isFile() ? 1 : 0;
    }

    /** Get the next entry name. */
    public String nextName() throws IOException {
        java.io.File file = advance(0);
        return file == null ? null : file.getName();
    }

    /** Get the next file name. */
    public String nextFilename() throws IOException {
        java.io.File file = advance(1);
        return file == null ? null : file.getName();
    }

    /** Rewind. */
    public void rewind() {
        index = -1;
    }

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
