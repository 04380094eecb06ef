package unnamed;

import com.torvonex.media.MediaScanner;

import java.io.File;
import java.io.IOException;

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

    /**
     * originalPath: where the file was before it was locked, without its extension
     * (AppUtils.findKvValue); name is the original file's name, read from the path the store keeps.
     */
    public PrivateFileItem(File file, String originalPath) throws IOException {
        this.file = file;
        this.name = new File(AppUtils.getKvStore().get(file.getAbsolutePath())).getName();
        this.fileName = name;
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
