/*
 * Named task that sends a CANCEL reset for streamId through connection.writer, then removes that
 * stream from connection.streams. An IOException while sending skips the removal and is swallowed.
 * The name and format arguments go to NamedRunnable.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/** Task that sends a CANCEL reset for a stream and removes it from the connection. */
public class StreamResetTask extends NamedRunnable {
  public final Http2Connection connection;
  public final int streamId;
  public final List<Header> headers;
  public final boolean outFinished;

  public StreamResetTask(Http2Connection connection,String name,Object[] objects, int streamId,
                  List<Header> headers, boolean outFinished) {
    super(name,objects);
    this.connection = connection;
    this.streamId = streamId;
    this.headers = headers;
    this.outFinished = outFinished;
  }

  @Override public void execute() {
    ConnectionListener listener = connection.listener;
    int _streamId = streamId;
    // A connection without a listener fails with NullPointerException before any frame is sent.
    if (listener == null) {
      throw new NullPointerException();
    }
    try {
      connection.writer.sendReset(_streamId, ErrorCode.CANCEL);
      // The reset is written before the lock is taken; only the map removal holds the connection's
      // monitor.
      synchronized (connection) {
        connection.streams.remove(streamId);
      }
    } catch (IOException e) {
    }
  }
}
