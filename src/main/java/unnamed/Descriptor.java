/*
 * Describes an item by title, category set and extra bytes.
 */
package unnamed;

import java.util.Set;

public interface Descriptor {

    String getTitle();
    
    Set<Category> getCategories();

    /** Returns extra data. */
    byte[] getExtras();
}
