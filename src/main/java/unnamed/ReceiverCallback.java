package unnamed;

import java.util.List;

/**
 * The waiting receiver's link to its hub: once a sender's file list arrives the transfer page
 * opens; the sender's name goes to the transfer pages; a failed server is shown.
 */
public class ReceiverCallback implements FileSendManager.SendListener {
    public final ReceiverWaitingFragment fragment;

    public ReceiverCallback(ReceiverWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTasksUpdated(List<DownloadItem> list) {
        // The fragment may be detached by the time the sender's list arrives; no page is opened
        // then.
        if (fragment.getActivity() == null) {
            return;
        }
        TransferUtils.showFragment(fragment.getActivity(), "showReceiveFile", ViewIds2.fragment_container, FileTransferFragment2.newInstance());
        FragmentNavigator.setupLightBackTitle(fragment.getActivity());
    }

    @Override
    public void onMessage(String name) {
        // Static, so the name also reaches transfer pages that are created later.
        FileTransferParentFragment.deviceName = name;
    }

    @Override
    public void onThrowable(Throwable t) {
        // When the fragment is detached the failure is dropped, since getString needs an attached
        // fragment.
        if (fragment.getActivity() != null) {
            TransferUtils.showToastOnUiThread(fragment.getActivity(), fragment.getString(StringResourceIds.transfer_unconnection));
        }
    }

    /**
     * Progress and per-file events are ignored while the receiver is waiting.
     */
    @Override
    public void onTotalProgress(long queued, long sent, long speed) {
    }

    @Override
    public void onFileStart(int id) {
    }

    @Override
    public void onFileProgress(int id, long total, long position) {
    }

    @Override
    public void onFileSent(int id, long total, long position) {
    }

    @Override
    public void onFileDone(int id) {
    }

    @Override
    public void onAllSent() {
    }

    @Override
    public void onFileReady(int id) {
    }

    @Override
    public void onFileError(int id, Throwable t) {
    }

    @Override
    public void onFileCancelled(int id) {
    }

    @Override
    public void onFileSkipped(int id) {
    }

    @Override
    public void onException(Exception e) {
    }

    @Override
    public void onWarning(String message) {
    }

    @Override
    public void onRefresh() {
    }
}
