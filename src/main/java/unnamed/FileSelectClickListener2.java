package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.SelectedFilesBottomView;

public class FileSelectClickListener2 implements View.OnClickListener {
    public final SelectionHost host;
    public FileSelectClickListener2(SelectedFilesBottomView view, SelectionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // host must be a SelectionFragment; any other implementation throws ClassCastException.
        final FragmentActivity activity = ((SelectionFragment) host).fragment.getActivity();
        // With an empty queue, only a toast is shown and nothing else changes.
        if (ActionActivity.transferQueue.items.isEmpty()) {
            Resources resources = activity.getResources();
            String str = resources.getString(StringResourceIds.please_selecte_files);
            TransferUtils.showMessageToast(activity, str);
            return;
        }
        if(!ActionActivity.unusedFlag) {
            TransferUtils.showPermissionFragment(activity,1, false);
        }
        else {

            // The flag stays false after a successful restart and is set back to true only when
            // not connected.
            ActionActivity.unusedFlag = false;
            DownloadManager manager = DownloadManager.getInstance();
            // An in-place restart happens only with protocol version above 1 and an active
            // connection.
            if (manager.protocolVersion > 1 && manager.connected) {
                // Reset the transfer state before queueing the selected files again
                int offset = manager.itemOffset;
                // Advances the offset past the items about to be cleared: offset 5 with 3 current
                // items becomes 8.
                manager.itemOffset = manager.currentItems.size() + offset;
                manager.pendingItems.clear();
                // Queued callbacks and tasks are stopped before the collections are cleared, so
                // work from the previous send doesn't run against the reset state.
                manager.handler.removeCallbacksAndMessages(null);
                manager.cancelTasks();
                manager.taskMap.clear();
                manager.sending = false;
                manager.fileItems.clear();
                manager.appItems.clear();
                manager.finishedItems.clear();
                manager.currentItems.clear();
                manager.progress = new TransferProgress();
                manager.stats = new TransferStats();
                manager.totalSize = 0L;
                manager.sentSize = 0L;
                manager.finished = false;
                manager.tracker.entries.clear();
                // Every queued item is re-added before the send screen is shown and the transfer
                // starts.
                for (FileItem3 tv : ActionActivity.transferQueue.getItems()) {
                    manager.addItem(tv);
                }
                TransferUtils.showSendFileFragment(activity, false);
                manager.start();
                return;
            }
            ActionActivity.unusedFlag = true;
            // 未连接
            TransferUtils.showMessageToast(activity, activity
                    .getString(StringResourceIds.transfer_unconnection));
        }
    }
}
