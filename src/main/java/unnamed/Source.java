/*
 * Closeable reader into an ArchiveWriter; close() declares no checked exception.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(ArchiveWriter writer, long bytesToRead);

    @Override
    void close();

    Timeout timeout();
}
