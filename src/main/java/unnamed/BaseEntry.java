package unnamed;

/**
 * A file row of the "selected files" dialog.
 */
public class BaseEntry extends CacheEntry {
    public final String id;
    public final String name;
    public final String path;
    public final int type;

    public BaseEntry(String id, String path, String name, long size, int type) {
        // The path doubles as the url, and lastModified is always 0 for these rows.
        super(path, 0, size);
        this.id = id;
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
