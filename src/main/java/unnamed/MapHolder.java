/*
 * Has no fields, so the constructor keeps nothing it creates.
 */
package unnamed;

import java.util.HashMap;

public class MapHolder {

    public MapHolder() {
        new HashMap<>();
    }
}
