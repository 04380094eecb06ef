package unnamed;

/**
 * Host of a list with selectable items: told when the selection changed (empty: nothing selected
 * any more), when the list's emptiness changed so the menu follows, and when a refresh finished.
 */
public interface SelectionListener<T> {
    /**
     * Called on each check change of a row.
     */
    void updateSelection(boolean empty);

    void updateMenu(boolean refreshing);

    void stopRefresh();
}
