package unnamed;

import java.util.List;

/**
 * Lists the sub-folders of the save-path chooser's current folder (the storage roots at the top)
 * in the background, then shows them.
 */
public class FolderLoadTask implements Runnable {
    public final FolderChooserFragment fragment;

    public FolderLoadTask(FolderChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs off the main thread. Without an activity there is no context to list folders with.
        if (fragment.getActivity() == null) {
            return;
        }
        final List<ConfigNode> folders = StorageUtils.listFolderTree(fragment.getActivity(), fragment.currentPath);
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The view can be gone by the time the post runs; the result is then dropped.
                if (fragment.getView() == null) {
                    return;
                }
                // Appended to whatever folders already holds.
                fragment.folders.addAll(folders);
                FolderChooserFragment.reload(fragment);
            }
        });
    }
}
