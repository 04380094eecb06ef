package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.GzipSource;
import okio.Source;
import okio.Timeout;

/**
 * Reads the decrypted body of a signed-and-encrypted answer (sign type 3) unpacked: the body is
 * gzip data.
 */
public class DecodingSource implements Source {
    public final GzipSource gzip;

    public DecodingSource(Source source) {
        // Everything read passes through the gzip reader; closing it also closes the given source.
        gzip = new GzipSource(source);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Returns -1 at the end of the gzip data. A bad header or trailer raises IOException.
        return gzip.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return gzip.timeout();
    }

    @Override
    public void close() throws IOException {
        gzip.close();
    }
}
