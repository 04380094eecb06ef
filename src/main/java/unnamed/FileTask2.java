package unnamed;

import java.io.File;

/**
 * One file being received: where it goes, the temp file it is written to first, and whether the
 * sender or the user cancelled it.
 */
public class FileTask2 {
    public final FileTaskListener listener;
    public File file;
    public String hash;
    public String name;
    /**
     * Volatile, so a cancel from another thread is seen by the thread writing the file.
     */
    public volatile boolean stopped;

    public interface FileTaskListener {
    }

    public FileTask2(FileTaskListener listener) {
        this.listener = listener;
    }

    public File tempFile() {
        // ".tmp" is appended to the name, in the same folder. file must be set first.
        return new File(file.getParentFile(), file.getName() + ".tmp");
    }

    public boolean isCancelled() {
        return stopped;
    }

    public void cancel() {
        stopped = true;
    }
}
