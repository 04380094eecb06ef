package com.torvonex.io;

/** FileStat1 structure */
public final class FileStat1 {
    /** length */
    public long length;

    /** last modified time */
    public long lastModified;
}
