/*
 * Both getters always return null, and setLabel leaves the item unchanged.
 */
package unnamed;

import java.util.List;

public final class ItemAccessor {

    public static List getItems(ItemModel.Item item) {
        return null;
    }

    public static void setLabel(ItemModel.Item item, String label) {
    }

    public static String getLabel(ItemModel.Item item) {
        return null;
    }
}
