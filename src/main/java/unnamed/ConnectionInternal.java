/*
 * Abstract hooks for connection internals: adding header lines, deduplicating sockets, recording
 * route failures and obtaining a Connection. Callers reach the implementation through the static
 * instance field, which nothing here assigns.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;

public abstract class ConnectionInternal {
   public static ConnectionInternal instance;

   public abstract void addLine(Headers.HeadersBuilder builder, String line, String value);

   public abstract Socket dedupeSocket(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation);

   /**
    * May return null or a possibly different IOException than the one given.
    */
   @Nullable
   public abstract IOException recordFailure(Route route, @Nullable IOException e);

   public abstract Connection getConnection(
           ConnectionPool pool, Address address, StreamAllocation streamAllocation, ConnectionPlan plan);
}
