package unnamed;

/**
 * Told about clicks on the items of a list; a listener overrides the events it handles.
 */
public class ItemClickListener {

    public void onItemClick(Object item, int position) {
    }

    /**
     * Each overload is a separate event. A listener overrides only those its list fires; the rest
     * do nothing.
     */
    public void onItemClick(Object item, int position, boolean selected) {
    }

    public void onItemLongClick(Object item, int position, boolean selected) {
    }

    public void onItemCheckChanged(Object item, int position, boolean checked) {
    }
}
