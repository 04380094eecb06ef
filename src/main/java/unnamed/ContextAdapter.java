/*
 * Passes the given adapter to AdapterWrapper and adds no behaviour of its own.
 */
package unnamed;

public class ContextAdapter extends AdapterWrapper {
    public ContextAdapter(GenericBaseAdapter adapter) {
        super(adapter);
    }

}
