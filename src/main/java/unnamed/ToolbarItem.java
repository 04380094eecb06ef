/*
 * Describes one toolbar control: a type that indexes itemNames, plus a count, flags, position,
 * label and size. sortKey and RankComparator order items so that type 12 comes last, then type 11,
 * then flagged items.
 */
package unnamed;

import java.util.Comparator;

public class ToolbarItem {
    /**
     * Indexed by type, so 0 is "nightmode" and 12 is "placeholder".
     */
    public static final String[] itemNames = new String[]{"nightmode", "shuffle", "loop", "mute", "timer", "abRepeat", "equalizer", "speed", "pip", "background", "rotate", "expand", "placeholder"};
    public int count;
    public boolean flagged;
    public final String name;
    public boolean pinned;
    public int position;
    public String label;
    public float size;
    public final int type;

    public static final class RankComparator implements Comparator<ToolbarItem> {
        @Override
        public int compare(ToolbarItem a, ToolbarItem b) {
            int rankA = ToolbarItem.sortKey(a);
            int rankB = ToolbarItem.sortKey(b);
            // Ascending by sortKey, so higher keys sort later and equal keys compare as 0.
            return rankA > rankB ? 1 : rankA < rankB ? -1 : 0;
        }
    }

    public ToolbarItem(int type, int index, int count, boolean hidden, boolean selected, boolean pinned, int position, String label, float size) {
        this.name = nameOf(type);
        this.type = type;
        this.count = count;
        this.flagged = selected;
        this.pinned = pinned;
        this.position = position;
        this.label = label;
        this.size = size;
    }

    public ToolbarItem(int type, int index, int count, boolean hidden, boolean selected, boolean pinned, int position) {
        this.name = nameOf(type);
        this.type = type;
        this.count = count;
        this.flagged = selected;
        this.pinned = pinned;
        this.position = position;
        this.label = null;
        this.size = 16.0f;
    }

    public static int sortKey(ToolbarItem item) {
        // Checks run in order: a flagged item of type 3 gets 6, sorting after type 10 (5) but
        // before type 11 (7), while a flagged type 12 still gets 8.
        if (item.type == 12) {
            return 8;
        }
        if (item.type == 11) {
            return 7;
        }
        if (item.flagged) {
            return 6;
        }
        if (item.type == 10) {
            return 5;
        }
        if (item.type == 9) {
            return 4;
        }
        if (item.type == 8) {
            return 3;
        }
        if (item.type == 7) {
            return 2;
        }
        if (item.type == 6) {
            return 1;
        }
        return 0;
    }

    public static String nameOf(int type) {
        // Negative or too large types, such as -1 or 13, give "unknown".
        return (type < 0 || type >= itemNames.length) ? "unknown" : itemNames[type];
    }
}
