package unnamed;

/**
 * The first row of a transfer page: who sends, who receives, how many files.
 */
public class TransferTitleItem {
    public String receiverName;
    public String senderName;
    /**
     * Number of files in the transfer this page shows.
     */
    public int fileCount;
}
