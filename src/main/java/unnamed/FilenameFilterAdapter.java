package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * A file filter that asks a file name filter about the files of one directory.
 */
public final class FilenameFilterAdapter implements FileFilter {
    public final FilenameFilter filter;
    public final File dir;

    public FilenameFilterAdapter(FilenameFilter filter, File dir) {
        this.filter = filter;
        this.dir = dir;
    }

    @Override
    public boolean accept(File file) {
        // Always asks with the fixed dir, not the file's own parent.
        return filter.accept(dir, file.getName());
    }
}
