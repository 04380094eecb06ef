package unnamed;

/**
 * Removes the transfer the history page chose (selectedGroupId) from the history; delete type 1
 * also deletes its received files.
 */
public class DeleteHistoryTask implements Runnable {
    public final HistoryFragment fragment;
    public final int deleteType;
    public final int groupId;

    public DeleteHistoryTask(HistoryFragment fragment, int deleteType) {
        this.fragment = fragment;
        this.deleteType = deleteType;
        // Taken at construction, so a later change of the selection does not change what gets
        // deleted.
        this.groupId = fragment.selectedGroupId;
    }

    @Override
    public void run() {
        // Any other type removes only the history entry and keeps the files.
        if (deleteType == 1) {
            HistoryFragment.deleteGroupFiles(fragment, groupId);
        }
        HistoryDatabase.getInstance(GlobalHolder.instance).deleteHistory(groupId);
    }
}
