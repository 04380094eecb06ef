/*
 * Implements Closeable and Flushable with close and flush that do nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public final class StreamCloser implements Closeable, Flushable {

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
