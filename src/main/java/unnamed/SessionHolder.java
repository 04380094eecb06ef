/*
 * Exposes a Sink session and a way to close it.
 */
package unnamed;

public interface SessionHolder {
    Sink getSession();

    void close();
}
