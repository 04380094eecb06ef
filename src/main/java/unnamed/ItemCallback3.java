/*
 * Callback taking an item of type D and its integer position.
 */
package unnamed;

public interface ItemCallback3<D> {
    void accept(D item, int position);
}
