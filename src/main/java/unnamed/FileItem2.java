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
}
