package unnamed;

import android.util.SparseArray;

/**
 * Bytes moved so far of each running file.
 */
public class ByteCounter {
    /**
     * One count per int key; putting a key again replaces its count.
     */
    public SparseArray<Long> entries = new SparseArray<>();

    public long total() {
        long total = 0;
        for (int i = 0; i < entries.size(); i++) {
            total += entries.valueAt(i);
        }
        return total;
    }
}
