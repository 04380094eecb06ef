package unnamed;

/**
 * An app row of the "selected files" dialog.
 */
public class AppEntry extends CacheEntry {
    public final String packageName;
    public final String name;
    public final int type;

    public AppEntry(String packageName, String name, long size, int type) {
        // The package name also goes to CacheEntry, with 0 as its second argument.
        super(packageName, 0, size);
        this.packageName = packageName;
        this.name = name;
        this.type = type;
    }
}
