package unnamed;

/**
 * The header row of one past transfer: when, with whom, which way, how many files and how much.
 */
public class HistoryGroupItem implements HistoryItem {
    public int groupId;
    public String time;
    /**
     * HistoryLoader fills both names from the same remote_name column.
     */
    public String sentName;
    public String receivedName;
    public int fileCount;
    public String totalSize;
    public int direction;
}
