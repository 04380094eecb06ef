/*
 * A column of trellis nodes indexed by cost over the inclusive range of a copied limits object;
 * slot i holds the node for cost first + i. getEntry returns the node at a cost or, when that slot
 * is empty, the nearest filled slot within four steps.
 */
package unnamed;

import java.util.Formatter;

public class TrellisColumn {
    public final TrellisLimits range;
    public final TrellisNode[] entries;

    public TrellisColumn(TrellisLimits limits) {
        range = new TrellisLimits(limits);
        // The range is inclusive, so first 3 and last 7 give five slots.
        entries = new TrellisNode[limits.last - limits.first + 1];
    }

    public final TrellisNode getEntry(int cost) {
        TrellisNode entry = entries[cost - range.first];
        if (entry != null) {
            return entry;
        }
        // At each distance the slot below is tried before the slot above. For example, with slot
        // 10 empty the order is 9, 11, 8, 12, and so on out to 6 and 14; null is returned if all
        // of them are empty or out of range.
        for (int d = 1; d < 5; ++d) {
            int neighbor = cost - range.first - d;
            if (neighbor >= 0) {
                entry = entries[neighbor];
                if (entry != null) {
                    return entry;
                }
            }
            neighbor = cost - range.first + d;
            if (neighbor < entries.length) {
                entry = entries[neighbor];
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    public final int toIndex(int cost) {
        return cost - range.first;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();
        try {
            int c = 0;
            for (TrellisNode entry : entries) {
                if (entry == null) {
                    // Empty slots print their index with blank fields so that the rows line up.
                    formatter.format("%3d:    |   %n", c++);
                    continue;
                }
                formatter.format("%3d: %3d|%3d%n", c++, entry.row, entry.value);
            }
            return formatter.toString();
        } finally {
            formatter.close();
        }
    }
}
