package unnamed;

/**
 * The "view more / view less" row closing one past transfer.
 */
public class ViewMoreItem implements HistoryItem {
    /**
     * Ties the row to the past transfer it closes.
     */
    public int groupId;
    public boolean showMore;
}
