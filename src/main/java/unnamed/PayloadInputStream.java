/*
 * Wraps another stream and passes every byte read from it through a native session opened with
 * Apps.ss_ctor, so callers see the output of Apps.ss_d instead of the raw source bytes. Bulk reads
 * and skips stage data in a reusable buffer. close releases the session before closing the source.
 */
package unnamed;

import com.torvonex.app.Apps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

public class PayloadInputStream extends InputStream {

    public final InputStream source;

    /**
     * <code>Apps.ss_ctor()</code> returns <code>long</code>.
     */
    public long sessionHandle;

    public byte[] buffer;
    public byte[] skipBuffer;   // only allocate on-demand

    public PayloadInputStream(InputStream is, int type, long key) {
        this.source  = is;
        this.sessionHandle = Apps.ss_ctor(type, key);
        this.buffer  = new byte[8192];
    }

    public PayloadInputStream(InputStream is, int type, byte[] k, int offset, int length, int buffer_size) {
        // The key is the eight bytes of k starting at offset, read big-endian. A length below
        // eight makes getLong throw.
        long key = ByteBuffer.wrap(k, offset, length).getLong();
        byte[] newBuffer = new byte[buffer_size];
        this.source  = is;
        this.sessionHandle = Apps.ss_ctor(type, key);
        this.buffer  = newBuffer;
    }

    public PayloadInputStream(InputStream is, int type, long key, byte[] buffer) {
        this.source  = is;
        this.sessionHandle = Apps.ss_ctor(type, key);
        this.buffer  = buffer;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    @SneakyThrows
    public void close() {
        Apps.ss_dtor(sessionHandle);
        // The handle is zeroed after Apps.ss_dtor. SneakyThrows lets an IOException from
        // source.close() escape without a throws clause.
        sessionHandle = 0;
        source.close();
    }

    @Override
    public int read() throws IOException {
        int n = source.read();
        // End of stream (-1) passes through unchanged, and any other byte is transformed.
        return n < 0 ? n : Apps.ss_d(sessionHandle, n);
    }

    @Override
    public int read(byte[] outBuffer) throws IOException {
        return read(outBuffer, 0, outBuffer.length);
    }

    @Override
    public int read(byte[] outBuffer, int offset, int toRead) throws IOException {
        int len = 0;
        while (toRead > 0) {
            // Unlike a single source read, this loops until toRead bytes are filled or the source
            // ends, and returns -1 only if nothing was read. For example, toRead 10000 with an
            // 8192 buffer reads up to 8192 bytes, then up to the remaining 1808.
            int n = source.read(buffer, 0, Math.min(toRead, buffer.length));
            if (n < 0)
                return len == 0 ? -1 : len;
            Apps.ss_d(sessionHandle, buffer, n, outBuffer, offset);
            toRead -= n;
            len    += n;
            offset += n;
        }
        return len;
    }
    
    @Override
    public long skip(long n) throws IOException {
        if (skipBuffer == null)
            skipBuffer = new byte[buffer.length];
        long len = 0;
        while (n > 0) {
            // Skipped bytes are still read and passed through Apps.ss_d, with the output discarded
            // into skipBuffer. The returned count falls short only at end of stream.
            int n2 = source.read(buffer, 0, (int) Math.min(n, buffer.length));
            if (n2 < 0)
                break;
            Apps.ss_d(sessionHandle, buffer, n2, skipBuffer, 0);
            n   -= n2;
            len += n2;
        }
        return len;
    }

}
