/*
 * A HistoryItem holding a raw, initially empty ArrayList of items.
 */
package unnamed;

import java.util.ArrayList;

public class PendingItemList implements HistoryItem {
    public ArrayList items = new ArrayList<>();
}
