package unnamed;

/**
 * A row that shows what a scan found for its file (duration and cover).
 */
public interface ScanResultListener {
    /**
     * Called on the main thread. data.tag holds the row's adapter position.
     */
    void onThumbnailLoaded(ListenerContract.ScanResult data);
}
