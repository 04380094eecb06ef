package unnamed;

/**
 * The indicator of a PageSource: told which of count pages is selected.
 */
public interface ItemViewFactory {
    void onPageSelected(int position, int count);
}
