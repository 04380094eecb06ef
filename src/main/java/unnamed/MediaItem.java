package unnamed;

import com.torvonex.media.directory.MediaFile;

/**
 * One media file of a folder listing, with its size text and selection flag (rows of the "add to
 * private folder" list).
 */
public class MediaItem {
    public MediaFile mediaFile;
    public String size;
    public boolean selected;

    /**
     * selected is not taken from the builder; every item starts unselected.
     */
    public MediaItem(Builder builder, Object unused) {
        this.mediaFile = builder.mediaFile;
        this.size = builder.size;
    }

    public static class Builder {
        public MediaFile mediaFile;
        public String size;

        public Builder(Object unused) {
        }
    }
}
