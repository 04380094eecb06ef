/*
 * Shows a file transfer as adapter rows and keeps its tallies current as DownloadManager callbacks
 * arrive. initAdapter groups the manager's files by type into category headers and file rows
 * behind a title row at index 0, and sets fileCount, totalSize and totalReceivedSize. The
 * callbacks then compare lastItemIndex against fileCount or the manager's file count, add the
 * sizes of abandoned files to lastSize, and rebind single rows. Rebinding a file row uses the
 * static selectedGridIndex, set from findItemPosition just before notifyItemChanged. isFinished
 * and isStopped gate later progress and row updates.
 */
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
    public void onFileCancelled(int id) {
        // Cancelled files add their size to lastSize and count toward lastItemIndex; when that
        // count reaches fileCount, as on the third cancellation of three files with no other
        // increments, the error state is shown.
        this.lastSize = this.lastSize + getFileSize(id);
        lastItemIndex++;
        refreshItem(id);
        if (lastItemIndex == fileCount) {
            showErrorState();
        }
    }

    @Override
    public void onFileProgress(int id, long transferred, long total) {
        // Once isFinished is set, progress no longer rebinds rows.
        if (isFinished) {
            return;
        }
        // findItemPosition returns the adapter row at index 0 and the index within that row's grid
        // at index 1.
        int[] position = findItemPosition(id);
        int itemPosition = position[0];
        // subItemPosition is shared state that the adapter reads when it rebinds row itemPosition, so
        // it has to be set before notifyItemChanged.
        selectedGridIndex = position[1];
        this.transferAdapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void onFileFailed(int id, Throwable error) {
        // Only the tally changes; no row is rebound, and onConnectionError may later overwrite it.
        this.failedCount++;
    }

    @Override
    public void onTotalProgress(long total, long transferred, long speed) {
        updateProgress(total, transferred, speed);
    }

    @Override
    public void onFileComplete(int id) {
        onItemCompleted(id);
    }

    @Override
    public void onPeerError(String address, int port) {
    }

    @Override
    public void onFileStart(int id) {
        // extraItems collects started ids and is emptied in onStarted.
        this.extraItems.add(Integer.valueOf(id));
    }

    @Override
    public void onPeerMessage(String name) {
    }

    @Override
    public void onAllFilesDone() {
        onTransferFinished();
        // FinishNotifier is created only when the host is an ActionActivity whose fromMxPlayer
        // flag is set; the new object is not kept.
        if (getActivity() != null && getActivity() instanceof ActionActivity && ((ActionActivity) getActivity()).fromMxPlayer) {
            new FinishNotifier();
        }
    }

    @Override
    public void onTransferFailed(Throwable error) {
    }

    @Override
    public void onFilesListChanged(List<FileItem3> dropped) {
        // A null or empty list of dropped files means there is nothing to report, so no toast is
        // shown.
        if (dropped == null || dropped.size() <= 0) {
            return;
        }
        TransferUtils.showToastOnUiThread(getActivity(), "Your friend does not support receiving Photo & APK files.");
        // The share button is re-enabled only after helloReceived is set on the manager.
        if (DownloadManager.getInstance().helloReceived) {
            this.shareMoreBtn.setEnabled(true);
            this.shareMoreBtn.setBackgroundResource(R.drawable.shape_corner);
        }
    }

    @Override
    public void onConnectionError(Throwable error) {
        // Every file not completed counts as failed, replacing any earlier tally: 10 files with 4
        // completed gives failedCount 6.
        this.failedCount = this.fileCount - this.completedCount;
        if (!this.isFinished) {
            int completed = this.completedCount;
            // With nothing completed, the transfer ends in the error state and a report tagged
            // "error" carries the elapsed time, total size and counts; otherwise it ends through
            // the normal finish path.
            if (completed == 0) {
                showErrorState();
                this.isFinished = true;
                TransferUtils.startTransfer("error", TransferUtils.formatDuration(FileTransferParentFragment.elapsedTime, getActivity()), TransferUtils.formatBytes(this.totalSize), this.fileCount, this.failedCount, this.lastItemIndex, getFromType());
            } else {
                onTransferFinished();
            }
            this.transferAdapter.notifyDataSetChanged();
            // Only the first PendingItemList row, which holds the type 4 files, is walked, and not
            // at all once isStopped is set. Items in state 3 or 4 add their size to lastSize, and
            // the size text then shows totalReceivedSize minus lastSize, so 100 MB total with 30
            // MB of such items and no earlier lastSize shows 70 MB.
            for (int i = 0; i < this.transferAdapter.rows.size() && !this.isStopped; i++) {
                Object row = this.transferAdapter.rows.get(i);
                if (row instanceof PendingItemList) {
                    PendingItemList pendingItemList = (PendingItemList) row;
                    for (int j = 0; j < pendingItemList.items.size(); j++) {
                        Object item = pendingItemList.items.get(j);
                        if (item instanceof DownloadItemInfo) {
                            updateGridItem(this.currentGridView, j, (DownloadItemInfo) item);
                            int state = ((DownloadItemInfo) item).getState();
                            if (state == 3 || state == 4) {
                                this.lastSize += ((DownloadItemInfo) item).getSize();
                            }
                        }
                    }
                    TransferUtils.setTextWithSmallNumbers(this.sendSizeTv, TransferUtils.formatBytes(this.totalReceivedSize - this.lastSize));
                    break;
                }
            }
        }
        // The disconnection toast appears even when the transfer had already finished.
        TransferUtils.showToastOnUiThread((Activity) getActivity(), getString(R.string.transfer_unconnection));
    }

    @Override
    public void onFileRemoved(int id) {
        updateCountText();
    }

    @Override
    public void onStarted() {
        // A new run starts with no started ids and a fresh start time.
        this.extraItems.clear();
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFileAction(int id) {
        // Cancels the file with flag true and rebinds its row. The title row is also rebound once
        // lastItemIndex equals the manager's file count, which, unlike fileCount, includes files
        // of types outside 1 to 4.
        this.lastItemIndex++;
        DownloadManager.getInstance().cancel(id, true);
        Log.d("FileTransferParent", "=====onCancelClicked======" + this.lastItemIndex);
        int[] position = findItemPosition(id);
        selectedGridIndex = position[1];
        this.transferAdapter.notifyItemChanged(position[0]);
        if (this.lastItemIndex == DownloadManager.getInstance().files.size()) {
            this.transferAdapter.notifyItemChanged(0);
        }
        this.lastSize = this.lastSize + getFileSize(id);
    }

    @Override
    public void onTransferStop() {
        // Each file still in state 0 or 1 is cancelled with flag false, counted in lastItemIndex
        // and has its size added to lastSize; setting isStopped afterwards ends the row walk in
        // onConnectionError.
        for (int i = 0; i < DownloadManager.getInstance().files.size(); i++) {
            int state = DownloadManager.getInstance().files.get(i).state;
            if (state == 0 || state == 1) {
                this.lastItemIndex++;
                DownloadManager.getInstance().cancel(DownloadManager.getInstance().files.get(i).fileId, false);
                refreshItem(DownloadManager.getInstance().files.get(i).fileId);
                this.lastSize = this.lastSize + getFileSize(DownloadManager.getInstance().files.get(i).fileId);
            }
        }
        this.transferAdapter.notifyItemChanged(0);
        this.isStopped = true;
    }

    @Override
    public void initAdapter() {
        mode = 0;
        List<FileItem4> files = DownloadManager.getInstance().files;
        // An empty file list marks the transfer finished at once, so progress callbacks are
        // ignored.
        if (files.size() == 0) {
            this.isFinished = true;
        }
        ArrayList type4Items = new ArrayList();
        ArrayList type1Items = new ArrayList();
        ArrayList type2Items = new ArrayList();
        ArrayList type3Items = new ArrayList();
        ArrayList<Integer> orders = new ArrayList<>();
        // Files are bucketed by fileType 1 to 4, other types are dropped, and orders keeps each
        // type's first appearance: types 3, 1, 3, 2 give orders 3, 1, 2.
        Iterator<FileItem4> it = files.iterator();
        while (it.hasNext()) {
            FileItem4 file = it.next();
            int fileType = file.fileType;
            if (fileType != 1) {
                if (fileType != 2) {
                    if (fileType != 3) {
                        if (fileType == 4) {
                            type4Items.add(file);
                            if (!orders.contains(4)) {
                                orders.add(4);
                            }
                        }
                    } else {
                        type3Items.add(file);
                        if (!orders.contains(3)) {
                            orders.add(3);
                        }
                    }
                } else {
                    type2Items.add(file);
                    if (!orders.contains(2)) {
                        orders.add(2);
                    }
                }
            } else {
                type1Items.add(file);
                if (!orders.contains(1)) {
                    orders.add(1);
                }
            }
        }
        // Each type becomes a CategoryItem header with its count, followed by its files, except
        // type 4, whose files go into one PendingItemList row.
        for (int i = 0; i < orders.size(); i++) {
            int type = orders.get(i).intValue();
            if (type == 2) {
                if (type2Items.size() > 0) {
                    CategoryItem headerItem = new CategoryItem();
                    headerItem.count = type2Items.size();
                    headerItem.type = 2;
                    this.items.add(headerItem);
                }
                this.items.addAll(type2Items);
            } else if (type == 3) {
                if (type3Items.size() > 0) {
                    CategoryItem headerItem2 = new CategoryItem();
                    headerItem2.count = type3Items.size();
                    headerItem2.type = 3;
                    this.items.add(headerItem2);
                }
                this.items.addAll(type3Items);
            } else if (type == 4) {
                if (type4Items.size() > 0) {
                    CategoryItem headerItem3 = new CategoryItem();
                    headerItem3.count = type4Items.size();
                    headerItem3.type = 4;
                    this.items.add(headerItem3);
                    PendingItemList pendingItemList = new PendingItemList();
                    pendingItemList.items = type4Items;
                    this.items.add(pendingItemList);
                }
            } else if (type == 1) {
                if (type1Items.size() > 0) {
                    CategoryItem headerItem4 = new CategoryItem();
                    headerItem4.count = type1Items.size();
                    headerItem4.type = 1;
                    this.items.add(headerItem4);
                }
                this.items.addAll(type1Items);
            }
        }
        int size = type2Items.size();
        int size2 = size + type3Items.size();
        int size3 = size2 + type4Items.size();
        // fileCount counts only bucketed files, while the title's fileCount below uses the whole
        // list.
        this.fileCount = size3 + type1Items.size();
        TransferTitleItem transferTitleItem = new TransferTitleItem();
        transferTitleItem.fileCount = files.size();
        transferTitleItem.receiverName = FileTransferParentFragment.deviceId;
        transferTitleItem.senderName = TransferUtils.getDeviceName();
        Iterator<FileItem4> it2 = files.iterator();
        // Sizes of every file, bucketed or not, are added to totalSize, and totalReceivedSize
        // starts from that sum.
        while (it2.hasNext()) {
            this.totalSize += it2.next().size;
        }
        this.totalReceivedSize = this.totalSize;
        // The title row goes in last at index 0, shifting every other row down by one; the adapter
        // then shares the same items list.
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
        // getArguments() must be non-null here; the share button is enabled only when the
        // "no_files" argument is true and helloReceived is already set.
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
