package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream reading.
 */
public final class StreamUtils {

    /** Fills the buffer; EOFException when the stream ends first. */
    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int n = in.read(buffer, offset, buffer.length - offset);
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
        }
    }
}
