package unnamed;

/**
 * A category header of a transfer list: how many files of one type, in which transfer, and
 * whether its rows are folded.
 */
public class CategoryItem implements HistoryItem  {
    public int count;
    public int type;
    public int groupId;
    public boolean collapsed;
}
