package unnamed;

/**
 * A row of the downloads list of the picker, holding the item it shows.
 */
public abstract class ItemWrapper {
    public abstract ItemData getData();
}
