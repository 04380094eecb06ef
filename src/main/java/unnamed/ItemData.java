/*
 * Serializable base for list items, holding only an enabled flag.
 */
package unnamed;

import java.io.Serializable;

public abstract class ItemData implements Serializable{

    public boolean enabled;
}
