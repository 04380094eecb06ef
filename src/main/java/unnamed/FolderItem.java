package unnamed;

/**
 * A Folder entry of the picker's downloads list.
 */
public class FolderItem extends ItemData {
    /**
     * Shown as the row's label by FolderItemBinder.
     */
    public String name;
    public String path;
}
