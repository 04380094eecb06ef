package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;
import java.util.List;

/** A row of the folder list: a folder with the media files directly in it. */
public class FolderListItem extends GroupListItem implements StorageItem {
    public final MediaFile file;
    /** The folder is listed through a link to it. */
    public final boolean linked;
    /**
     * Filled by the owner after construction. addUris and getMediaFiles read only this list, not
     * the folder on disk.
     */
    public final ArrayList<MediaFile> files = new ArrayList<>();

    public FolderListItem(MediaFile file, MediaListFragment fragment, boolean linked) {
        super(Uri.fromFile(file.toFile()), fragment, 0x20000);
        this.file = file;
        this.linked = linked;
    }

    @Override
    public boolean matchesQuery(String query) {
        return StringFormatter.indexOfIgnoreCase(getTitle(), 0, query) >= 0;
    }

    @Override
    public int compare(long first, long second) {
        // Long.compare avoids the overflow that subtracting two longs could give.
        return Long.compare(first, second);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public long computeDate() {
        return file.lastModified();
    }

    @Override
    public String getPath() {
        return file.path;
    }

    @Override
    public String computeLabel() {
        String parent = Files.getParent(file.path);
        // A path with no parent gets an empty label rather than null.
        return parent == null ? "" : parent;
    }

    @Override
    public String computeTitle() {
        return Files.getFileName(file.path);
    }

    @Override
    public void bindThumbnail(View view) {
        ((TextView) view.findViewById(ViewIds.title)).setText(getTitle());
        TextView info = view.findViewById(ViewIds.info);
        info.setText(summarize(false));
        info.setVisibility(View.VISIBLE);
        ImageView icon = view.findViewById(ViewIds.icon);
        icon.setImageResource(DrawableIds.ic_remote_folder);
        icon.setVisibility(View.VISIBLE);
        // These views belong to file rows and a recycled view may still show them, so they are
        // hidden. Ids missing from this layout are skipped.
        for (int id : new int[]{ViewIds.thumb, ViewIds.duration, ViewIds.new_title, ViewIds.file_info, ViewIds.subtitle, ViewIds.more}) {
            View v = view.findViewById(id);
            if (v != null)
                v.setVisibility(View.GONE);
        }
    }

    @Override
    public void open() {
        fragment.openFolder(file.path);
    }

    @Override
    public int addUris(List<Uri> uris) {
        // Adds only the files directly in the folder and returns how many it added; uris is
        // appended to, not cleared.
        for (MediaFile f : files)
            uris.add(f.uri());
        return files.size();
    }

    @Override
    public MediaFile getMediaFile() {
        return file;
    }

    @Override
    public MediaFile[] getMediaFiles() {
        // Each call returns a new array, so changing it leaves files as it is.
        return files.toArray(new MediaFile[0]);
    }
}
