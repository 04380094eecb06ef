package unnamed;

import android.net.Uri;

import com.torvonex.videoplayer.list.MediaListFragment;

/** A list item that groups media files: how many there are and their total size. */
public abstract class GroupListItem extends MediaListItem {
    /** The number of media files in the group. */
    public int value;
    /** The order the group sorts by (its file count). */
    public int sortValue;
    public long totalSize;

    public GroupListItem(Uri uri, MediaListFragment fragment, int flags) {
        super(uri, fragment, flags);
    }

    /** "3 media files" (the same text for the row and, with details, the properties). */
    public String summarize(boolean details) {
        // value is passed twice: once to pick the plural form, once as the number in the text.
        // details does not change the result.
        return StringFormatter.getQuantityString(StringResIds.count_media, value, value);
    }

    @Override
    public long computeSize() {
        return totalSize;
    }
}
