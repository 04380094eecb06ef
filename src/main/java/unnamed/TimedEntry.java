/*
 * BaseEntry subclass that only passes its five constructor values to the parent.
 */
package unnamed;

public class TimedEntry extends BaseEntry {
    public TimedEntry(String id, String name, String path, long time, int type) {
        super(id, name, path, time, type);
    }
}
