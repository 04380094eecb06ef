/*
 * Scan option that carries a list of option items and a count.
 */
package unnamed;

import java.util.List;

public class ItemList2 extends ScanOption {
    public int count;
    public List<OptionItem> items;
}
