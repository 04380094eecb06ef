/*
 * Four lifecycle calls an implementer receives: start, pause, stop, release.
 */
package unnamed;

public interface ActivityLifecycle {
    void start();
    void pause();
    void stop();
    void release();
}
