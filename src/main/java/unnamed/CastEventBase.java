package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the connected or the disconnected notice was given last.
 */
public class CastEventBase {
    /**
     * Static, so one pair is shared by the whole process. Atomic, so threads can test and set them
     * without a lock.
     */
    public static final AtomicBoolean connected = new AtomicBoolean(false);
    public static final AtomicBoolean disconnected = new AtomicBoolean(false);

    /**
     * The player that lost or gained the cast connection.
     */
    public enum Connection {
        LOCAL
    }
}
