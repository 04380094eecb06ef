package unnamed;

/**
 * The downloads list's row for a FolderItem.
 */
public class FolderItemWrapper extends ItemWrapper {
    public final FolderItem item;

    public FolderItemWrapper(FolderItem item) {
        this.item = item;
    }

    @Override
    public ItemData getData() {
        // Always the wrapped FolderItem itself.
        return item;
    }
}
