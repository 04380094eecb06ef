/*
 * Factory whose construct call returns a new, empty, raw ArrayList each time; the constructor
 * argument is not used or stored.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory implements Factory {

    public ArrayListFactory(final ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
