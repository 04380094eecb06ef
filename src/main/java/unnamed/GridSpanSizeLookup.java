package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridListAdapter adapter;

    public GridSpanSizeLookup(GridListAdapter adapter) {
        this.adapter = adapter;
    }

    // Group items span one column per child, at most five; everything else spans five.
    @Override
    public int getSpanSize(int i2) {
        // Out of five columns, a group with three children takes 3, and a group with seven
        // children is capped at 5.
        GridItem gridItem = this.adapter.itemList.get(i2);
        if (gridItem instanceof GroupGridItem) {
            return Math.min(((GroupGridItem) gridItem).items.size(), 5);
        }
        if (gridItem instanceof HeaderGridItem) {
            return 5;
        }
        return 5;
    }
}
