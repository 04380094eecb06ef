package unnamed;

/**
 * One file of a past transfer.
 */
public class HistoryFileItem implements HistoryItem {
    public String path;
    public String size;
    public int type;
    public String appName;
    public String packageName;
    public String streamUrl;
    /**
     * Copied from the transfer's header row by HistoryLoader.
     */
    public int direction;
}
