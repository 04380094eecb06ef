package unnamed;

/**
 * The downloads list's row for a FileItem.
 */
public class FileItemWrapper extends ItemWrapper {
    public final FileItem item;

    public FileItemWrapper(FileItem item) {
        this.item = item;
    }

    /**
     * The binder reads the name and the check state from this FileItem.
     */
    @Override
    public ItemData getData() {
        return item;
    }
}
