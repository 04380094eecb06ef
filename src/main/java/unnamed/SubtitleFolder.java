/*
 * Item that holds a list of child items, created empty and open to additions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SubtitleFolder extends ItemData {
    public List<ItemData> children;

    public SubtitleFolder() {
        children = new ArrayList<ItemData>();
    }
}
