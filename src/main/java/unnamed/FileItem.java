package unnamed;

import java.io.File;

/**
 * A downloaded file in the picker's downloads list.
 */
public class FileItem extends ItemData {
    public final File file;
    public String path;
    public String name;

    public FileItem(File file, String name) {
        this.file = file;
        // A null file gives a null path.
        this.path = file == null ? null : file.getPath();
        this.name = name;
    }
}
