package unnamed;

import android.content.DialogInterface;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms the lock of a list item: its files are moved into the private folder, then the list
 * lets go of them.
 */
public class PrivateFolderMoveListener implements DialogInterface.OnClickListener {
    public final MediaListFragment fragment;
    public final MediaListItem item;

    public PrivateFolderMoveListener(MediaListFragment fragment, MediaListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Final, so the result callback can renew the list with the same paths that were sent to
        // be locked.
        final ArrayList<String> paths = new ArrayList<>();
        for (MediaFile file : MediaListFragment.filesOf(item))
            paths.add(file.path);
        PrivateFolderManager.getInstance().startLockTask(paths, new Callback<List<String>>() {
            @Override
            public void onResult(List<String> locked) {
                // Order matters: report the locked files first, then drop the item, then renew the
                // list for the old paths.
                PrivateFolderManager.notifyLocked(locked);
                item.delete();
                MediaListFragment.renew(paths);
            }
        }, "list");
    }
}
