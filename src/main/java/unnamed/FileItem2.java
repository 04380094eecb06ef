package unnamed;

import java.io.File;

/**
 * A status file: isNew when it was not there at the previous scan; status 1 not saved, 2 being
 * saved, 3 saved (a copy of the same size is in the saved-status folder).
 */
public class FileItem2 extends File {
    public int status;
    public boolean isNew;

    public FileItem2(String path) {
        super(path);
    }

    /**
     * The same entry of a scan: same path and same save status, so a rescan that finds a saved copy
     * gone (or made) counts as a change.
     */
    @Override
    public boolean equals(Object obj) {
        // Against a plain File, only the path counts.
        return super.equals(obj) && (!(obj instanceof FileItem2) || ((FileItem2) obj).status == status);
    }

    @Override
    public int hashCode() {
        // The hash is by path only, so items that differ just in status hash alike, as equals
        // requires.
        return super.hashCode();
    }
}
