package unnamed;

/**
 * The downloads list's row for a AudioItem.
 */
public class AudioItemWrapper extends ItemWrapper {
    public final AudioItem item;

    public AudioItemWrapper(AudioItem item) {
        this.item = item;
    }

    @Override
    public ItemData getData() {
        // Returns the same AudioItem object the row was built with.
        return item;
    }
}
