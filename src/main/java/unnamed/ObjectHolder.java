/*
 * Mutable box around one Object; clear does nothing.
 */
package unnamed;

public class ObjectHolder {
    public Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    public void clear() {}
}
