/*
 * Empty abstract class that only holds an empty, abstract nested Listener type.
 */
package unnamed;

public abstract class Events {

    public abstract static class Listener {

    }
}
