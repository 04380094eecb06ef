/*
 * Loader that adds nothing to BaseLoader beyond its adapter constructor.
 */
package unnamed;

public class WrappedLoader extends BaseLoader {

    public WrappedLoader(GenericBaseAdapter adapter) {
        super(adapter);
    }
}
