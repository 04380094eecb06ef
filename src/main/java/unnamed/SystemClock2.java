/*
 * A Clock that reports wall-clock time in milliseconds since the epoch.
 */
package unnamed;

public class SystemClock2 implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
