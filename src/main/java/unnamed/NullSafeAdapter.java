/*
 * A MultiTypeAdapter built with a null constructor argument, adding nothing else.
 */
package unnamed;

public class NullSafeAdapter extends MultiTypeAdapter {

    public NullSafeAdapter() {
        super(null);
    }
}
