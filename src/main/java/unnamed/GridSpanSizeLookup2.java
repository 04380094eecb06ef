/*
 * Tells the host's grid how many spans each position takes: items of view type 49 take 3 spans and
 * all others take 1.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {

    public final FileListFragment host;

    public GridSpanSizeLookup2(FileListFragment host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {

        ItemAdapter gridAdapter = host.gridAdapter;

        // Returns 0 when no adapter is set yet or the position is past the last item.
        if (gridAdapter == null) {
            return 0;
        } else if (position >= gridAdapter.getItemCount()) {
            return 0;
        }
        int viewType = host.gridAdapter.getItemViewType(position);
        return viewType == 49 ? 3 : 1;
    }
}
