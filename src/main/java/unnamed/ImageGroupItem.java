package unnamed;

import java.util.List;

/**
 * The photos of one past transfer, shown as a grid.
 */
public class ImageGroupItem implements HistoryItem {
    /**
     * A raw list; this class does not fix its element type.
     */
    public List images;
}
