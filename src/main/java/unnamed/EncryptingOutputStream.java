/*
 * Wraps another OutputStream and sends every written byte through Apps.ss_e before forwarding it.
 * The handle comes from Apps.ss_ctor when the stream is built, and close hands it to Apps.ss_dtor.
 * Array writes are transformed into a reusable buffer one chunk at a time, while single bytes go
 * straight through.
 */
package unnamed;

import com.torvonex.app.Apps;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class EncryptingOutputStream extends OutputStream {

    public EncryptingOutputStream(OutputStream out, int alg, long key) {
        this(out, alg, key, new byte[8192]);
    }

    public EncryptingOutputStream(OutputStream out, int alg, long key, byte buffer[]) {
        this.out = out;
        handle = Apps.ss_ctor(alg, key);
        this.buffer = buffer;
    }

    public EncryptingOutputStream(OutputStream out, int alg, byte key[], int offset, int chunkSize, int bufferSize) {
        // Reads 8 bytes big-endian from key at offset, so chunkSize must be at least 8, or getLong
        // throws BufferUnderflowException.
        long k = ByteBuffer.wrap(key, offset, chunkSize).getLong();
        this.out = out;
        handle = Apps.ss_ctor(alg, k);
        this.buffer = new byte[bufferSize];
    }
    public final OutputStream out;
    /**
     * Passed to every Apps.ss_e call; set to 0 once close has released it.
     */
    public long handle;
    /**
     * Scratch space reused on each pass, so its length caps how many bytes go to out per write.
     */
    public byte[] buffer;
    @Override
    public void close() {
        try {
            Apps.ss_dtor(handle);
            handle = 0;
            out.close();
        } catch (Throwable e) {
            // Lets close rethrow a checked IOException from out.close even though it declares no
            // throws.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }


    @Override
    public void write(int b) throws IOException {
        out.write(Apps.ss_e(handle, b));
    }

    @Override
    public void write(byte b[]) {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte b[], int offset, int length) {
        try {
            while (length > 0) {
                // For example, length 20000 with an 8192-byte buffer goes out as 8192, 8192, then
                // 3616 bytes.
                int len = Math.min(length, buffer.length);
                Apps.ss_e(handle, b, offset, len, buffer);
                out.write(buffer, 0, len);
                offset += len;
                length -= len;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
