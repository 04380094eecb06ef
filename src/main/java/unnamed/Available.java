/*
 * Contract for anything that can report whether it is currently available.
 */
package unnamed;

public interface Available {
    public boolean isAvailable();
}
