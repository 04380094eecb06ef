package unnamed;

/** An entry of a cache or of a file list: where it comes from, when it was modified and its size in bytes. */
public class CacheEntry {
    public String url;
    /**
     * The file rows of BaseEntry always pass 0 here.
     */
    public long lastModified;
    public long size;

    public CacheEntry(String url, long lastModified, long size) {
        this.url = url;
        this.lastModified = lastModified;
        this.size = size;
    }
}
