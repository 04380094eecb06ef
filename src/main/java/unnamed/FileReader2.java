package unnamed;

/**
 * The sender hub as the source of the icons sent with the file list (DownloadManager.getThumbnail).
 */
public interface FileReader2 {
    /**
     * The icon bytes for one listed file, by icon type and file id.
     */
    byte[] getThumbnail(int iconType, int fileId);
}
