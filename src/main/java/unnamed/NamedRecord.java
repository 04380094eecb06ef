/*
 * CacheEntry that also carries a name and a path, passing its other three arguments to the base
 * constructor.
 */
package unnamed;

public class NamedRecord extends CacheEntry {
    public String name;
    public String path;

    public NamedRecord(String str, String str2, String str3, long j, int i) {
        super(str3, j, i);
        this.name = str;
        this.path = str2;
    }
}
