package unnamed;

import com.torvonex.media.MediaScanner;

import java.io.File;

/**
 * A locked file of the private folder: the file under the private directory and the name it had
 * before it was locked, with the watch state read from the video database.
 */
public class PrivateFileItem implements Comparable<PrivateFileItem> {
    public final File file;
    public final String name;
    public final String fileName;
    public final String displayName;
    public boolean selected;
    public long lastModified;
    public long lastWatchTime;
    public long finishTime;
    public long fileTimeOverridden;
    public long watchTime;
    public Object info;
    public MediaScanner.ScanResult scanResult;

    public PrivateFileItem(File file, String name) {
        this.file = file;
        this.name = name;
        this.fileName = new File(name).getName();
        this.displayName = AppUtils.getFileDisplayName(this);
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * Newest locked file first (locking stamps the file's time), then by name.
     */
    @Override
    public int compareTo(PrivateFileItem other) {
        int c = Long.compare(other.file.lastModified(), file.lastModified());
        return c != 0 ? c : fileName.compareToIgnoreCase(other.fileName);
    }
}
