package unnamed;

/**
 * A row of the transfer list: a file being sent (FileItem4) or received (DownloadItem).
 */
public interface DownloadItemInfo {
    int getId();

    String getName();

    String getPath();

    long getSize();

    int getType();

    /**
     * Type and state are plain ints whose meanings the implementations set.
     */
    int getState();

    long getTransferredSize();

    String getPackageName();
}
