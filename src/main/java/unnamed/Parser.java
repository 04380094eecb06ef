/*
 * Converts a string into a value of type D.
 */
package unnamed;

public interface Parser<D> {
    D parse(String data);
}
