/*
 * Collects written bytes in an in-memory array that grows on demand but never past a fixed limit;
 * a write that would pass the limit throws BufferOverflowException. Both write methods check room
 * through ensureCapacity before copying. count marks how many leading bytes of buf are valid, and
 * toByteArray, toString and reset rely on it.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.BufferOverflowException;

public class LimitedByteArrayOutputStream extends OutputStream {
    public final int limit;
    public byte[] buf;
    public int count;

    /**
     * The initial size may exceed limit, because only growth is capped; such a buffer accepts
     * writes up to its own length.
     */
    public LimitedByteArrayOutputStream(int limit, int size) {
        if (size >= 0) {
            this.buf = new byte[size];
            this.limit = limit;
            return;
        }
        throw new IllegalArgumentException("size < 0");
    }

    public final void ensureCapacity(int additional) {
        byte[] buffer = this.buf;
        int n = this.count;
        if (n + additional <= buffer.length) return;
        // The limit is checked before anything is allocated or copied, so a rejected write leaves
        // buf and count unchanged.
        if(n + additional > this.limit) {
            throw new BufferOverflowException();
        }
        // Doubles the needed size, e.g. 10 bytes held plus 6 makes 32; the result is capped at
        // limit, so later writes past limit still fail here.
        byte[] grown = new byte[Math.min((n + additional) * 2, this.limit)];
        System.arraycopy(buffer, 0, grown, 0, n);
        this.buf = grown;
    }

    public synchronized void reset() {
        this.count = 0;
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public synchronized byte[] toByteArray() {
        byte[] back = new byte[this.count];
        System.arraycopy(this.buf, 0, back, 0, this.count);
        return back;
    }

    @Override
    public String toString() {
        // Decodes only the first count bytes, using the platform default charset.
        return new String(this.buf, 0, this.count);
    }

    @Override
    public synchronized void write(int i) {
        int position = this.count;
        // Grows only when the array is exactly full; ensureCapacity(1) then enlarges it or throws.
        if (position == this.buf.length) {
            ensureCapacity(1);
        }
        byte[] buffer = this.buf;
        int index = this.count;
        this.count = index + 1;
        buffer[index] = (byte)i;
    }

    @Override
    public synchronized void write(byte[] source, int offset, int length) {
        // A zero length returns before System.arraycopy runs, so the offset is not checked in that
        // case.
        if (length == 0) {
            return;
        }
        ensureCapacity(length);
        System.arraycopy(source, offset, this.buf, this.count, length);
        this.count += length;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
