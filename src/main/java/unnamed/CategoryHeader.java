package unnamed;

/**
 * The header of one kind of file in the "selected files" dialog: title with count, and their
 * total size.
 */
public class CategoryHeader extends CacheEntry {
    public final String title;
    public final int type;

    public CategoryHeader(String title, long size, int type) {
        // Only the group's total size is carried over; the header's middle value is 0.
        super(title, 0, size);
        this.title = title;
        this.type = type;
    }
}
