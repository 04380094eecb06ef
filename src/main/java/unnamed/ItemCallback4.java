/*
 * Adds no members; it only renames Provider for a given type.
 */
package unnamed;

public interface ItemCallback4<T> extends Provider<T> {
}
