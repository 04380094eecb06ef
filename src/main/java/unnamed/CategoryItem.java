package unnamed;

/**
 * Holds a value with its bounds; isEnabled starts as true.
 */
public class CategoryItem implements HistoryItem  {
    public int maxValue;
    public int minValue;
    public int currentValue;
    public boolean isEnabled = true;
}
