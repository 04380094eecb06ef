/*
 * Handles the send action for selected files. With an empty transfer queue it asks the user to
 * select files, while unusedFlag is false it opens the permission screen, and otherwise it tries
 * to restart the DownloadManager with the queued files. The host must be a SelectionFragment,
 * since it is cast to one to reach the activity.
 */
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
        final FragmentActivity activity = ((SelectionFragment) host).getActivity();
        if (ActionActivity.transferQueue.itemsByKey.isEmpty()) {
            Resources resources = activity.getResources();
            String str = resources.getString(StringResourceIds.please_selecte_files);
            TransferUtils.showToastOnUiThread(activity, str);
            return;
        }
        if(!ActionActivity.unusedFlag) {
            TransferUtils.showPermissionFragment(activity,1, false);
        }
        else {

            // The flag is cleared for the attempt and set back to true only when the manager isn't
            // ready, so a later click retries.
            ActionActivity.unusedFlag = false;
            DownloadManager manager = DownloadManager.getInstance();
            if (manager.protocolVersion > 1 && manager.helloReceived) {
                // Reset the transfer state before queueing the selected files again
                int offset = manager.offset;
                // Computed before files is cleared so the offset moves past the files already
                // handled: an offset of 5 with 3 files becomes 8.
                manager.offset = manager.files.size() + offset;
                manager.pendingItems.clear();
                manager.handler.removeCallbacksAndMessages(null);
                manager.stopTransports();
                manager.finishedTransports.clear();
                manager.started = false;
                manager.pendingFiles.clear();
                manager.cancelledIds.clear();
                manager.byteCounter.entries.clear();
                manager.files.clear();
                manager.cancelRegistry = new CancelRegistry();
                manager.byteCounter = new ByteCounter();
                manager.totalBytes = 0L;
                manager.sentBytes = 0L;
                manager.finished = false;
                manager.cancelRegistry.entries.clear();
                // After the reset, every item in the transfer queue is added again, then the send
                // screen opens and the manager starts.
                for (FileItem3 tv : ActionActivity.transferQueue.getItems()) {
                    manager.addItem(tv);
                }
                TransferUtils.showSendFileFragment(activity, false);
                manager.start();
                return;
            }
            ActionActivity.unusedFlag = true;
            // 未连接
            TransferUtils.showToastOnUiThread(activity, activity
                    .getString(StringResourceIds.transfer_unconnection));
        }
    }
}
