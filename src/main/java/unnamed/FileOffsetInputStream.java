/*
 * Reads a file from a given byte offset to its end. It seeks a RandomAccessFile once and counts
 * down the bytes left, so reads return -1 once none remain.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileOffsetInputStream extends InputStream {
    public final RandomAccessFile file;
    public final String path;
    public long remaining;
    public FileOffsetInputStream(String str, long j) throws IOException {
        this.path = str;
        this.file = new RandomAccessFile(str, "r");
        this.file.seek(j);
        // For a 100-byte file opened at offset 40, 60 bytes remain.
        this.remaining = this.file.length() - j;
    }   
    @Override
    public void close() throws IOException {
        this.file.close();
        super.close();
    }
    @Override
    public int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        this.remaining--;
        return this.file.read();
    }
    @Override
    public int read(byte b[], int offset, int length) throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        // The request is capped at remaining; the minimum never exceeds length, so the cast fits
        // an int.
        int read = this.file.read(b, offset, (int) Math.min(this.remaining, (long) length));
        this.remaining -= (long) read;
        return read;
    }
}
