/*
 * Holds trellis columns in width + 2 slots and prunes each column's nodes by row continuity.
 * advanceRun counts consecutive unfilled nodes and attaches a node to a previous row when its
 * group matches. pruneColumn clears and refills one column, then drops nodes whose row jumps
 * inconsistently. toString prints all slots as a table, one node index per line.
 */
package unnamed;

import java.util.Formatter;

public final class TrellisGrid
{
    public final TrellisParams params;

    public final int width;

    public final TrellisColumn[] slots;

    public TrellisLimits context;

    public TrellisGrid(TrellisParams params, TrellisLimits limits) {
        this.params = params;
        this.width = params.width;
        this.context = limits;
        // Slots 0 and width + 1 lie at the edges, and toString uses them to size its table.
        this.slots = new TrellisColumn[ width + 2 ];
    }

    public static int advanceRun(int previous, int run, TrellisNode node) {
        if (node != null) {
            if (!node.isFilled()) {
                // % binds before *, so previous 7 needs group (7 % 3) * 3 = 3; on a match the node
                // takes row 7 and the run restarts at 0. Null or filled nodes leave run unchanged.
                if (previous != -1 && node.group == previous % 3 * 3) {
                    node.row = previous;
                    run = 0;
                } else
                    run += 1;
            }
        }
        return run;
    }

    public final void pruneColumn(TrellisColumn slot) {
        if (slot != null) {
            ColumnState state = (ColumnState) slot;
            TrellisParams params = this.params;
            TrellisNode[] nodes = state.nodes;
            for (TrellisNode node: nodes) {
                if (node != null) node.clear();
            }
            // Every node is cleared before fill, so the rows come only from this refill.
            state.fill(nodes, params);
            TrellisLimits limits = state.limits;
            // useColumns picks column or row limits, and their starts convert through toIndex into
            // the half-open scan range from c_start to c_end.
            IndexRange r_start = state.useColumns ? limits.colStart : limits.rowStart;
            IndexRange r_end = state.useColumns ? limits.colEnd : limits.rowEnd;
            int c_start = state.toIndex((int) r_start.start);
            int c_end = state.toIndex((int) r_end.start);
            int maxRun = 1;
            int run = 0;
            int lastCondensed = -1;
            for (int n = c_start; n < c_end; ++n) {
                if (nodes[n] != null) {
                    TrellisNode node = nodes[n];
                    // lastCondensed starts at -1, so a first node on row 0 gives delta 1 and is
                    // kept directly.
                    int delta_row = node.row - lastCondensed;
                    if (delta_row == 0) {
                        run += 1;
                    } else {
                        if (delta_row == 1) {
                            // A step of exactly one row is kept and closes the previous run, so
                            // maxRun holds the longest run seen so far.
                            maxRun = Math.max(maxRun, run);
                        } else {
                            // Larger jumps are dropped when backward, at or past params.height, or
                            // greater than n. After long runs the gap is scaled, so maxRun 4 turns
                            // delta 2 into 4; the gap must then be below n, and the delta slots
                            // before n must all be empty. For delta 3 at n = 5, nodes 4, 3 and 2
                            // must be null.
                            boolean stop = (delta_row < 0 || node.row >= params.height || delta_row > n);
                            if (maxRun > 2) delta_row *= maxRun - 2;
                            stop = stop || delta_row >= n;
                            for (int o = 1; o <= delta_row && !stop; ++o)
                                stop = nodes[n - o] != null;
                            if (stop) {
                                // A dropped node leaves lastCondensed and run untouched, so the
                                // next node is measured against the last kept row.
                                nodes[n] = null;
                                continue;
                            }
                        }
                        lastCondensed = node.row;
                        run = 1;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Needs slot 0 or slot width + 1 to be set; if both are null, sample.nodes throws
        // NullPointerException.
        TrellisColumn sample = this.slots[0];
        if (sample == null) sample = this.slots[width + 1];
        final Formatter formatter = new Formatter();
        try {
            for (int n = 0; n < sample.nodes.length; ++n) {
                formatter.format("CW %3d:", n);
                // Each line shows one node index across all width + 2 slots: blank for an empty
                // slot or node, otherwise row|count.
                for (int w = 0; w < width + 2; ++w) {
                    if (this.slots[w] == null) {
                        formatter.format("    |   ");
                    } else {
                        TrellisNode node = this.slots[w].nodes[n];
                        if (node == null)
                            formatter.format("    |   ");
                        else
                            formatter.format(" %3d|%3d", node.row, node.count);
                    }
                }
                formatter.format("%n");
            }
            return formatter.toString();
        } finally {
            // Close failures are ignored so they cannot replace the returned string or an earlier
            // exception.
            try {
                formatter.close();
            } catch (Throwable t) {
            }
        }
    }
}
