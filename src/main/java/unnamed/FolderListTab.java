/*
 * Builds the folder list from one listFiles call on the root "/" of the directory service. The
 * flat result is walked with one shared index. For each directory, scanFolderContents consumes the
 * entries that follow and returns where scanning resumes, so a folder's files must come right
 * after it. Unconsumed non-directory entries are skipped, and the database is released in finally
 * on success or exception.
 */
package unnamed;

import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;

public final class FolderListTab extends MediaListLoader {
    public FolderListTab(ActionBarHost actionBarHost, MediaListFragment fragment) {
        super(actionBarHost, fragment, 12);
    }

    @Override
    public MediaListItem[] loadItems() {
        VideoDatabase database = VideoDatabase.getInstance();
        try {
            ImmutableMediaDirectory directory = L.directoryService.get();
            ArrayList<MediaListItem> items = new ArrayList<>();
            // The flags always include 0x120, 0x40 and 0x200, plus 3 or 2 by scanAllFiles. With
            // scanAllFiles false the OR gives 0x362, and with it true 0x363.
            MediaFile[] files = directory.listFiles("/", null, null, null, 0x120 | (AudioEffectSettings.scanAllFiles ? 3 : 2) | 0x40 | 0x200);
            int count = files.length;
            // One timestamp taken before the loop goes to every scanFolderContents call, so all
            // folders are measured against the same moment.
            long currentTime = System.currentTimeMillis();
            int index = 0;
            while (index < count) {
                MediaFile file = files[index];
                if (file.isDirectory()) {
                    MediaListFragment fragment = this.fragment;
                    // A null fragment ends the load with a NullPointerException from throw null.
                    if (fragment == null) {
                        throw null;
                    }

                    FolderListItem item = new FolderListItem(file, fragment, false);
                    // returns the index of the first file that does not belong to this folder
                    index = this.scanFolderContents(database, item, file.path, files, index + 1, currentTime);
                    // sortValue is copied only after scanFolderContents has run for this item.
                    item.sortValue = item.value;
                    items.add(item);
                    continue;
                }
                ++index;
            }
            return this.toItemArray(items);
        } finally {
            database.release();
        }
    }

    @Override
    public CharSequence getColumnText(int column) {
        // Column 1 shows the summary text; every other column uses the parent's text.
        return column == 1 ? this.getSummaryText() : super.getColumnText(column);
    }

    @Override
    public String getTitle() {
        return this.context.getString(StringResources.title_folder_list);
    }
}
