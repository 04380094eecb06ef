/*
 * Base for list items that carry a fixed view type.
 */
package unnamed;

public abstract class TypedItem {

    public final int viewType;

    public TypedItem(int viewType) {
        this.viewType = viewType;
    }
}
