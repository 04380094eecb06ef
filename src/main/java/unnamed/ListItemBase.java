package unnamed;

import android.net.Uri;
import android.view.View;

import com.torvonex.io.Files;
import com.torvonex.media.MediaScanner;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.Collection;
import java.util.List;

/**
 * A row of the media list that stands for one media file: what is known of the file (streams,
 * duration, resolution, watch times) and its row state (1 played last, 2 new, 4 finished).
 */
public abstract class ListItemBase extends MediaListItem {
    public int state;
    public long duration;
    public double frameRate;
    public int width;
    public int height;
    /**
     * Boxed so that null stands apart from both true and false.
     */
    public Boolean interlaced;
    /** When the file was last watched / finished; -1 for never. */
    public long lastPlayedTime = -1;
    public long finishedTime = -1;
    /** The date the database keeps for the file instead of its own, 0 for none. */
    public long createdTime;
    public MediaScanner.ScanResult info;

    public ListItemBase(Uri uri, MediaListFragment fragment, int flags) {
        super(uri, fragment, flags);
    }

    /** The row state for the newest watch time of all files and the current time. */
    public abstract int computeFlags(long lastWatchTime, long now);

    public abstract void bindView(View view);

    public abstract boolean rename(String newName);

    public abstract String getName();

    public abstract String getDisplayName();

    public abstract String getExtension();

    /** Forgets the info and thumbnail requests in flight. */
    public abstract void reset();

    /** Reads the file's streams anew and shows them. */
    public abstract void startScan();

    /** Reloads the thumbnail. */
    public abstract void refresh();

    /** Adds the uris of the item and tells its kind: 2 video, 1 audio, 0 none known. */
    public int collectUris(List<Uri> uris) {
        // A null list is allowed and only the kind is returned. This base knows no kind, so it
        // gives 0.
        if (uris != null)
            uris.add(uri);
        return 0;
    }

    /** The companion files: bit 1 subtitles, bit 2 the attached image. */
    public Collection<MediaFile> selectFiles(int which, boolean includeAll) {
        // The base knows no companion files and gives null, not an empty collection; callers must
        // allow for null.
        return null;
    }

    public boolean hasResolution() {
        // Both sides must be positive. A 0 on either side, as the fields start out, means no
        // resolution.
        return width > 0 && height > 0;
    }

    public long getDisplayDate() {
        // The database's date wins when set; 0 falls back to the file's own date.
        return createdTime != 0 ? createdTime : getDate();
    }

    public long getDisplaySize() {
        return getSize();
    }

    /** The folder the file is in. */
    public String getLocation() {
        MediaFile file = getMediaFile();
        // Without a media file this gives "", never null.
        return file == null ? "" : Files.getParent(file.path);
    }

    @Override
    public boolean matchesQuery(String query) {
        // Matches when the query is found in the title from position 0 on; a negative index means
        // no match.
        return StringFormatter.indexOfIgnoreCase(getTitle(), 0, query) >= 0;
    }

    @Override
    public int compare(long first, long second) {
        // Long.compare avoids the overflow that a subtraction cast to int would give for far-apart
        // values.
        return Long.compare(first, second);
    }

    @Override
    public long computeSize() {
        MediaFile file = getMediaFile();
        // Without a media file both size and date are 0.
        return file == null ? 0 : file.length();
    }

    @Override
    public long computeDate() {
        MediaFile file = getMediaFile();
        return file == null ? 0 : file.lastModified();
    }

    @Override
    public String getPath() {
        MediaFile file = getMediaFile();
        // Falls back to the uri's path, which is null for a uri that has none.
        return file == null ? uri.getPath() : file.path;
    }

    @Override
    public String computeLabel() {
        return getLocation();
    }

    @Override
    public String computeTitle() {
        return getDisplayName();
    }

    @Override
    public void bindThumbnail(View convertView) {
        // These overrides route the list's hooks to the abstract methods above.
        bindView(convertView);
    }

    @Override
    public int addUris(List<Uri> uris) {
        return collectUris(uris);
    }

    @Override
    public Collection<MediaFile> getFiles(int count, boolean includeAll) {
        return selectFiles(count, includeAll);
    }
}
