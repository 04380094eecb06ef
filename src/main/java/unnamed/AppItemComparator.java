package unnamed;

import java.util.Comparator;

/**
 * Orders the picker's AppItem list by name, ignoring case.
 */
public class AppItemComparator implements Comparator<FileItem3> {
    public final ItemListLoader loader;

    public AppItemComparator(ItemListLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(FileItem3 a, FileItem3 b) {
        // String.valueOf turns a null name into "null", so null names sort as that word instead of
        // throwing.
        return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    }
}
