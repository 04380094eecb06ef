/*
 * Joins a writer thread to a reader thread through one bounded in-memory buffer, which is also the
 * lock and wait monitor for both ends. The sink copies bytes in while there is room and waits once
 * the buffer holds maxBufferSize bytes. The source waits while the buffer is empty, then drains
 * what is there. Each side's close flag plus notifyAll lets the other end stop waiting and see end
 * of stream or a closed reader.
 */
package unnamed;

import java.io.IOException;

public final class Pipe {
  /** Guarded by buffer. */
  public final ArchiveWriter buffer = new ArchiveWriter();

  /** The maximum number of bytes to buffer before writes will block. */
  public final long maxBufferSize;

  /** Guarded by buffer. */
  public boolean sinkClosed;

  /** Guarded by buffer. */
  public boolean sourceClosed;

  public final Sink sink = new PipeSink();
  public final Source source = new PipeSource();

  public Pipe(long maxBufferSize) {
    if (maxBufferSize < 1) {
      throw new IllegalArgumentException("maxBufferSize < 1: " + maxBufferSize);
    }
    this.maxBufferSize = maxBufferSize;
  }

  public final class PipeSink implements Sink {
    public final Timeout timeout = new Timeout();

    @Override public void write(ArchiveWriter source, long byteCount) throws IOException {
      synchronized (buffer) {
        if (sinkClosed) throw new IllegalStateException("closed");

        // For example, with maxBufferSize 8, 5 bytes buffered and 10 to write: 3 bytes go in, then
        // the loop waits until a read frees room. If the source closes mid-write, the exception
        // comes after earlier chunks were already buffered.
        while (byteCount > 0) {
          if (sourceClosed) throw new IOException("source is closed");

          long bufferSpaceAvailable = maxBufferSize - buffer.size;
          if (bufferSpaceAvailable == 0) {
            timeout.waitUntilNotified(buffer);
            continue;
          }

          long bytesToWrite = Math.min(bufferSpaceAvailable, byteCount);
          buffer.write(source, bytesToWrite);
          byteCount -= bytesToWrite;
          buffer.notifyAll(); // Notify the source that it can resume reading.
        }
      }
    }

    @Override public void flush() throws IOException {
      synchronized (buffer) {
        if (sinkClosed) throw new IllegalStateException("closed");
        // Bytes left behind a closed source can never be read, so they are reported as an error.
        if (sourceClosed && buffer.size > 0L) throw new IOException("source is closed");
      }
    }

    @Override public void close() throws IOException {
      synchronized (buffer) {
        if (sinkClosed) return;
        if (sourceClosed && buffer.size > 0L) throw new IOException("source is closed");
        sinkClosed = true;
        buffer.notifyAll(); // Notify the source that no more bytes are coming.
      }
    }

    @Override public Timeout timeout() {
      return timeout;
    }
  }

  public final class PipeSource implements Source {
    public final Timeout timeout = new Timeout();

    @Override public long read(ArchiveWriter sink, long byteCount) {
      synchronized (buffer) {
        if (sourceClosed) throw new IllegalStateException("closed");

        while (buffer.size == 0) {
          // -1 means end of stream only once the buffer is empty and the sink is closed, so bytes
          // written before close are still delivered.
          if (sinkClosed) return -1L;
          timeout.waitUntilNotified(buffer);
        }

        long result = buffer.read(sink, byteCount);
        buffer.notifyAll(); // Notify the sink that it can resume writing.
        return result;
      }
    }

    @Override public void close() {
      synchronized (buffer) {
        sourceClosed = true;
        buffer.notifyAll(); // Notify the sink that no more bytes are desired.
      }
    }

    @Override public Timeout timeout() {
      return timeout;
    }
  }
}
