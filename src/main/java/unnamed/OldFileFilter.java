package unnamed;

import java.io.File;

/** Deletes each file older than a time (ms since the epoch) that it is handed. */
public class OldFileFilter implements PathConsumer {
    public final long before;

    public OldFileFilter(long before) {
        this.before = before;
    }

    @Override
    public void onPath(String path) {
        File file = new File(path);
        // lastModified() gives 0 for a missing file, which counts as older; a failed delete is
        // left unreported.
        if (file.lastModified() < before) {
            file.delete();
        }
    }
}
