package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives transfer events from DownloadManager for the files in its files list; it registers in
 * onViewCreated and unregisters in onDestroyView.
 */
public class FileTransferFragment extends FileTransferParentFragment implements DownloadManager.DownloadListener {

    @Override
    public void onFileCancelled(int i2) {
        // The size of a cancelled file goes into lastSize, so the "remaining" figure shown
        // elsewhere (totalReceivedSize - lastSize) drops by that amount.
        this.lastSize = this.lastSize + getFileSize(i2);
        lastItemIndex++;
        refreshItem(i2);
        // The error state is shown only once every file has been counted through lastItemIndex,
        // meaning the last outstanding file was the one cancelled.
        if (lastItemIndex == fileCount) {
            showErrorState();
        }
    }

    @Override
    public void onFileProgress(int i2, long j2, long j3) {
        // Progress that arrives after the transfer is marked finished is ignored so rows already
        // in their final state are not redrawn.
        if (isFinished) {
            return;
        }
        int[] findItemPosition = findItemPosition(i2);
        int i3 = findItemPosition[0];
        // subItemPosition is shared state that the adapter reads when it rebinds row i3, so it has
        // to be set before notifyItemChanged.
        selectedGridIndex = findItemPosition[1];
        this.transferAdapter.notifyItemChanged(i3);
    }

    @Override
    public void onFileFailed(int i2, Throwable th) {
        this.failedCount++;
    }

    @Override
    public void onTotalProgress(long j2, long j3, long j4) {
        updateProgress(j2, j3, j4);
    }

    @Override
    public void onFileComplete(int i2) {
        onItemCompleted(i2);
    }

    @Override
    public void onPeerError(String str, int i2) {
    }

    @Override
    public void onFileStart(int i2) {
        this.extraItems.add(Integer.valueOf(i2));
    }

    @Override
    public void onPeerMessage(String str) {
    }

    @Override
    public void onAllFilesDone() {
        onTransferFinished();
        // Both the null and type checks come before the cast, because the fragment may be detached
        // or hosted by some other activity when this runs.
        if (getActivity() != null && getActivity() instanceof ActionActivity && ((ActionActivity) getActivity()).fromMxPlayer) {
            new FinishNotifier();
        }
    }

    @Override
    public void onTransferFailed(Throwable th) {
    }

    @Override
    public void onFilesListChanged(List<FileItem3> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        TransferUtils.showToastOnUiThread(getActivity(), "Your friend does not support receiving Photo & APK files.");
        if (DownloadManager.getInstance().helloReceived) {
            this.shareMoreBtn.setEnabled(true);
            this.shareMoreBtn.setBackgroundResource(R.drawable.shape_corner);
        }
    }

    @Override
    public void onConnectionError(Throwable th) {
        // Every file that had not completed when the link dropped is counted as failed, replacing
        // anything onFileError has counted.
        this.failedCount = this.fileCount - this.completedCount;
        if (!this.isFinished) {
            int i2 = this.completedCount;
            // If nothing completed, this is reported as an error transfer; if some files
            // completed, it ends through the normal finishTransfer path.
            if (i2 == 0) {
                showErrorState();
                this.isFinished = true;
                TransferUtils.startTransfer("error", TransferUtils.formatDuration(FileTransferParentFragment.elapsedTime, getActivity()), TransferUtils.formatBytes(this.totalSize), this.fileCount, this.failedCount, this.lastItemIndex, getFromType());
            } else {
                onTransferFinished();
            }
            this.transferAdapter.notifyDataSetChanged();
            // Only the first PendingItemList is handled, and the loop exits with break. The scan
            // is skipped entirely after a stop-all, since onTransferStop has already added those
            // sizes to lastSize.
            for (int i3 = 0; i3 < this.transferAdapter.rows.size() && !this.isStopped; i3++) {
                Object obj = this.transferAdapter.rows.get(i3);
                if (obj instanceof PendingItemList) {
                    PendingItemList pendingItemList = (PendingItemList) obj;
                    for (int i4 = 0; i4 < pendingItemList.items.size(); i4++) {
                        Object obj2 = pendingItemList.items.get(i4);
                        if (obj2 instanceof DownloadItemInfo) {
                            updateGridItem(this.currentGridView, i4, (DownloadItemInfo) obj2);
                            int state = ((DownloadItemInfo) obj2).getState();
                            // Items in state 3 or 4 will not transfer any further, so their sizes
                            // are subtracted from the remaining figure shown in sendSizeTv.
                            if (state == 3 || state == 4) {
                                this.lastSize += ((DownloadItemInfo) obj2).getSize();
                            }
                        }
                    }
                    TransferUtils.setTextWithSmallNumbers(this.sendSizeTv, TransferUtils.formatBytes(this.totalReceivedSize - this.lastSize));
                    break;
                }
            }
        }
        // This runs even when the fragment was already finished, so a disconnect always shows a
        // toast.
        TransferUtils.showToastOnUiThread((Activity) getActivity(), getString(R.string.transfer_unconnection));
    }

    @Override
    public void onFileRemoved(int i2) {
        updateCountText();
    }

    @Override
    public void onStarted() {
        // Started ids from an earlier transfer are dropped so that only files from this run are
        // tracked.
        this.extraItems.clear();
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFileAction(int i2) {
        this.lastItemIndex++;
        DownloadManager.getInstance().cancel(i2, true);
        Log.d("FileTransferParent", "=====onCancelClicked======" + this.lastItemIndex);
        int[] findItemPosition = findItemPosition(i2);
        selectedGridIndex = findItemPosition[1];
        this.transferAdapter.notifyItemChanged(findItemPosition[0]);
        // When the number of handled files equals the manager's file list size, row 0 (the title
        // item) is refreshed so its summary changes.
        if (this.lastItemIndex == DownloadManager.getInstance().files.size()) {
            this.transferAdapter.notifyItemChanged(0);
        }
        this.lastSize = this.lastSize + getFileSize(i2);
    }

    @Override
    public void onTransferStop() {
        for (int i2 = 0; i2 < DownloadManager.getInstance().files.size(); i2++) {
            int i3 = DownloadManager.getInstance().files.get(i2).state;
            // Only files in state 0 or 1 are cancelled. Files in other states are left alone, and
            // so is their contribution to lastSize.
            if (i3 == 0 || i3 == 1) {
                this.lastItemIndex++;
                DownloadManager.getInstance().cancel(DownloadManager.getInstance().files.get(i2).fileId, false);
                refreshItem(DownloadManager.getInstance().files.get(i2).fileId);
                this.lastSize = this.lastSize + getFileSize(DownloadManager.getInstance().files.get(i2).fileId);
            }
        }
        this.transferAdapter.notifyItemChanged(0);
        // Setting this flag stops onDisconnected from walking pending items again and adding their
        // sizes to lastSize a second time.
        this.isStopped = true;
    }

    @Override
    public void initAdapter() {
        mode = 0;
        List<FileItem4> files = DownloadManager.getInstance().files;
        // With an empty list there is nothing to wait for, so the fragment starts out finished.
        if (files.size() == 0) {
            this.isFinished = true;
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        // Records the order in which each type first appears, so the sections follow the order of
        // the file list rather than a fixed order.
        ArrayList<Integer> arrayList5 = new ArrayList<>();
        Iterator<FileItem4> it = files.iterator();
        while (it.hasNext()) {
            FileItem4 next = it.next();
            int i2 = next.fileType;
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        // Any type other than 1 to 4 is skipped. Such files do not appear in any
                        // section and are not counted in fileCount, but they are still counted in
                        // the title's fileCount and in totalSize.
                        if (i2 == 4) {
                            arrayList.add(next);
                            if (!arrayList5.contains(4)) {
                                arrayList5.add(4);
                            }
                        }
                    } else {
                        arrayList4.add(next);
                        if (!arrayList5.contains(3)) {
                            arrayList5.add(3);
                        }
                    }
                } else {
                    arrayList3.add(next);
                    if (!arrayList5.contains(2)) {
                        arrayList5.add(2);
                    }
                }
            } else {
                arrayList2.add(next);
                if (!arrayList5.contains(1)) {
                    arrayList5.add(1);
                }
            }
        }
        for (int i3 = 0; i3 < arrayList5.size(); i3++) {
            int intValue = arrayList5.get(i3).intValue();
            if (intValue == 2) {
                if (arrayList3.size() > 0) {
                    CategoryItem headerItem = new CategoryItem();
                    headerItem.count = arrayList3.size();
                    headerItem.type = 2;
                    this.items.add(headerItem);
                }
                this.items.addAll(arrayList3);
            } else if (intValue == 3) {
                if (arrayList4.size() > 0) {
                    CategoryItem headerItem2 = new CategoryItem();
                    headerItem2.count = arrayList4.size();
                    headerItem2.type = 3;
                    this.items.add(headerItem2);
                }
                this.items.addAll(arrayList4);
            } else if (intValue == 4) {
                if (arrayList.size() > 0) {
                    CategoryItem headerItem3 = new CategoryItem();
                    headerItem3.count = arrayList.size();
                    headerItem3.type = 4;
                    this.items.add(headerItem3);
                    // Type 4 files are wrapped in a single PendingItemList row shown under their
                    // header, while the other types add one row per file.
                    PendingItemList pendingItemList = new PendingItemList();
                    pendingItemList.items = arrayList;
                    this.items.add(pendingItemList);
                }
            } else if (intValue == 1) {
                if (arrayList2.size() > 0) {
                    CategoryItem headerItem4 = new CategoryItem();
                    headerItem4.count = arrayList2.size();
                    headerItem4.type = 1;
                    this.items.add(headerItem4);
                }
                this.items.addAll(arrayList2);
            }
        }
        int size = arrayList3.size();
        int size2 = size + arrayList4.size();
        int size3 = size2 + arrayList.size();
        // fileCount counts only files of types 1 to 4. For example, 2 + 3 + 1 + 4 gives 10.
        this.fileCount = size3 + arrayList2.size();
        TransferTitleItem transferTitleItem = new TransferTitleItem();
        transferTitleItem.fileCount = files.size();
        transferTitleItem.receiverName = FileTransferParentFragment.deviceId;
        transferTitleItem.senderName = TransferUtils.getDeviceName();
        Iterator<FileItem4> it2 = files.iterator();
        while (it2.hasNext()) {
            // totalSize keeps adding to its previous value, so calling this method twice counts
            // the sizes twice.
            this.totalSize += it2.next().size;
        }
        this.totalReceivedSize = this.totalSize;
        // The title row is inserted at index 0 after all sections are built, which is why the
        // other code treats row 0 as the summary row.
        this.items.add(0, transferTitleItem);
        FileTransferParentFragment.TransferAdapter transferAdapter = this.transferAdapter;
        transferAdapter.rows = this.items;
        transferAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        DownloadManager.getInstance().listenerList.add(this);
        startTime = SystemClock.elapsedRealtime();
        // The "no_files" argument decides whether the share-more button starts out enabled.
        this.isChanged = getArguments().getBoolean("no_files");
        if (DownloadManager.getInstance().helloReceived && this.isChanged) {
            this.shareMoreBtn.setBackgroundResource(R.drawable.shape_corner);
            this.shareMoreBtn.setEnabled(this.isChanged);
        }
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_transfer_file, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the manager's singleton from sending callbacks to a view that
        // has been destroyed.
        DownloadManager.getInstance().listenerList.remove(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
