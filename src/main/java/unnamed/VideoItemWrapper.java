package unnamed;

/**
 * The downloads list's row for a VideoItem.
 */
public class VideoItemWrapper extends ItemWrapper {
    public final VideoItem item;

    public VideoItemWrapper(VideoItem item) {
        this.item = item;
    }

    @Override
    public ItemData getData() {
        // Returns the wrapped item itself, so changes to it show through the row.
        return item;
    }
}
