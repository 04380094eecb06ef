package unnamed;

/**
 * A tab title of a PageSource: told when its page becomes selected or stops being so.
 */
public interface LoaderItem {
    void onSelected(int index, int totalCount);

    /**
     * Sent to the title whose page was the selected one until now.
     */
    void onDeselected(int index, int totalCount);
}
