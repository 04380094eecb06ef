/*
 * Reads a local file but stops after a fixed number of bytes, counting them in sent.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * FileInputStream that ends after a fixed length, which available() reports rather than the bytes
 * left.
 */
public class LimitedFileInputStream extends FileInputStream {
    public final long length;

    public LimitedFileInputStream(HttpResponse httpResponse, File localFile, long length) throws FileNotFoundException {
        super(localFile);
        this.length = length;
    }

    public long sent;

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (sent >= length) return -1;
        // Each read is capped at the bytes left: with length 10 and a longer file, two reads of 8
        // return 8 and then 2, and the third returns -1.
        int n = super.read(b, off, (int) Math.min(len, length - sent));
        if (n > 0) sent += n;
        return n;
    }

    @Override
    public int available() {
        return (int) this.length;
    }
}
