/*
 * Callback receiving an object and an int for insertions and removals.
 */
package unnamed;

public interface ItemCallback2 {
    void insertItem(Object obj, int i);

    void removeItem(Object obj, int i);
}
