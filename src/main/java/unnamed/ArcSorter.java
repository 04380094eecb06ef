/*
 * Buckets GridLayout arcs by the index read from each arc's a.a, then orders them with a
 * depth-first walk. visit recurses into the bucket named by arc.a.b before writing each arc into
 * orderedArcs from the back. The constructor must run first; callers then invoke visit and read
 * orderedArcs.
 */
package unnamed;

import androidx.gridlayout.widget.GridLayout;

import java.util.Arrays;

public class ArcSorter {
    public final GridLayout.k axis;
    public final GridLayout.i[] arcs;
    public GridLayout.i[] orderedArcs;
    public GridLayout.i[][] arcsBySpan;
    public int[] visitState;
    public int insertIndex;

    public ArcSorter(GridLayout.k axis, GridLayout.i[] arcs) {
        this.axis = axis;
        this.arcs = arcs;
        this.orderedArcs = new GridLayout.i[arcs.length];
        this.insertIndex = orderedArcs.length - 1;
        int axisCount = axis.c() + 1;
        GridLayout.i[][] arcsBySpan = new GridLayout.i[axisCount][];
        int[] arcCounts = new int[axisCount];
        // Two passes, count then fill, size each bucket exactly; each index must lie between 0 and
        // axis.c().
        for (int i = 0, size = arcs.length; i < size; i++) {
            int index = arcs[i].a.a;
            arcCounts[index]++;
        }
        for (int i = 0; i < axisCount; i++) {
            arcsBySpan[i] = new GridLayout.i[arcCounts[i]];
        }
        // Counts are reset so they serve as per-bucket write positions.
        Arrays.fill(arcCounts, 0);
        for (GridLayout.i arc : arcs) {
            int index = arc.a.a;
            arcsBySpan[index][arcCounts[index]++] = arc;
        }
        this.arcsBySpan = arcsBySpan;
        this.visitState = new int[axis.c() + 1];
    }

    // Depth-first walk that fills orderedArcs from the end, giving a topological order.
    public void visit(int arcSpan) {
        int visitState = this.visitState[arcSpan];
        // State 1 means in progress and 2 means done; either returns at once, so a cycle ends the
        // walk instead of looping.
        if (visitState != 0) {
            return;
        }
        this.visitState[arcSpan] = 1;
        for (GridLayout.i arc : arcsBySpan[arcSpan]) {
            visit(arc.a.b);
            orderedArcs[insertIndex--] = arc;
        }
        this.visitState[arcSpan] = 2;
    }
}
