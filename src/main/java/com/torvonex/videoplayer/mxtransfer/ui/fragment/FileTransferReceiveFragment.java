/*
 * Drives the receiving side of a transfer screen. It subscribes to TransferService events once its
 * view exists and unsubscribes when the view is destroyed, so callbacks only reach a live list.
 * loadFileList fills the adapter from the service's receiving list, with a summary header at
 * position 0, and later events redraw single rows or that header. lastPosition counts items that
 * have ended, whether done or cancelled, and is compared with totalCount to detect completion.
 * successCount decides whether a broken connection is a failure or an early finish.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DismissClickListener;
import unnamed.DeviceNameProvider;
import unnamed.FileStorage;
import unnamed.FormatUtils;
import unnamed.ResourceIds;
import unnamed.TransferItem;
import unnamed.TransferService;
import unnamed.TransferTitleItem;

public class FileTransferReceiveFragment
        extends FileTransferParentFragment
        implements TransferService.TransferListener {

    /**
     * Free storage is read once in loadFileList. It stays 0 when there was no receiving list, so
     * any positive space request then exceeds it.
     */
    long availableSpace = 0L;
    /**
     * Holds the service's receiving list as taken by loadFileList. cancelTransfer falls back to it
     * when the service list is null.
     */
    ArrayList<TransferItem> transferList;

    public static FileTransferReceiveFragment newInstance() {
        Bundle bundle = new Bundle();
        FileTransferReceiveFragment fragment = new FileTransferReceiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered here and removed in onDestroyView, so events arrive only
        // while the list views exist.
        TransferService.getInstance().addListener(this);
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TransferService.getInstance().listeners.remove(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected final void onFileItemClicked(int token) {
        // A cancelled file counts as ended, so lastPosition rises as it does on a done event and
        // the file's row is redrawn. Once the count reaches the number of service items the header
        // at position 0 is redrawn too; for example, cancelling the third of three items gives 3
        // == 3.
        TransferService.getInstance().cancelFile(token);
        lastPosition++;
        adapter.notifyItemChanged(findPositionById(token));
        if (lastPosition == TransferService.getInstance().allItems.size()) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    protected final void cancelTransfer() {
        // Cancels every item whose status is not 4. It uses the service's live receiving list, or
        // the list captured by loadFileList when that is null. Each cancelled item redraws its row
        // and adds one to lastPosition, and the header row is redrawn once after the loop.
        if (TransferService.getInstance().receivingList == null) {
            if (transferList != null && transferList.size() > 0) {
                for (int i = 0; i < transferList.size(); i++) {
                    if (transferList.get(i).status != 4) {
                        TransferService.getInstance().cancelFile(transferList.get(i).id);
                        notifyItemChangedByKey(transferList.get(i).id);
                        lastPosition++;
                    }
                }
            }
        } else {
            for (int i = 0; i < TransferService.getInstance().receivingList.size(); i++) {
                if (TransferService.getInstance().receivingList.get(i).status != 4) {
                    TransferService.getInstance().cancelFile(TransferService.getInstance().receivingList.get(i).id);
                    notifyItemChangedByKey(TransferService.getInstance().receivingList.get(i).id);
                    lastPosition++;
                }
            }
        }
        adapter.notifyItemChanged(0);
    }

    @Override
    public final void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public final void onCreationError() {
        Log.d("FileTransferParent", "=======onCreationError========");
    }

    @Override
    public final void onConnectionBroken() {
        Log.d("FileTransferParent", "======onConnectionBroken======");
        // The finished flag lets this run only once. If no file has succeeded, the screen shows an
        // error and marks itself finished. If at least one has, for example 2 of 5 files received,
        // it ends as a normal finish with the partial result.
        if (!finished) {
            if (successCount == 0) {
                showTransferError();
                finished = true;
                adapter.notifyDataSetChanged();
            } else {
                onTransferFinished();
            }
        }
    }

    @Override
    public final void onFileRemoved(int token) {
        notifyItemChangedByCode(token);
    }

    @Override
    public final void onProgressTick(int token) {

    }

    @Override
    public final void onFileDone(int token) {
        lastPosition++;
        notifyItemChangedByKey(token);
        // When every item has ended the transfer finishes and the header is refreshed, e.g. 3 items
        // with 3 done events reach totalCount 3.
        if (lastPosition == totalCount) {
            onTransferFinished();
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public final void showErrorState(String error) {

    }

    @Override
    public final void onSpaceInsufficient(int token, long neededBytes) {
        selectedPosition = token;
        // The dialog appears only when the need exceeds the free space read in loadFileList. Its
        // text shows the shortfall: 500 MB needed with 300 MB free shows 200 MB.
        if (neededBytes > availableSpace) {
            long insufficientBytes = neededBytes - availableSpace;
            Activity activity = getActivity();
            Dialog dialog = new Dialog(activity, ResourceIds.Styles.DialogTheme);
            dialog.show();
            Window window = dialog.getWindow();
            // The width is the display width less 140 pixels, for example 940 on a 1080-pixel-wide
            // display, and the height wraps the content.
            window.setLayout(activity.getWindowManager()
                            .getDefaultDisplay().getWidth() - 140,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            View view = View.inflate(activity,
                    ResourceIds.Layouts.dialog_storage_not_enough_layout, null);
            dialog.setContentView(view);
            // The dialog is not cancelable, so back presses and outside taps leave it open. The
            // button's DismissClickListener is handed the dialog.
            dialog.setCancelable(false);
            String formattedSize = FormatUtils.formatSize(insufficientBytes);
            TextView tv2 = (TextView) view.findViewById(ResourceIds.Ids.tv2);
            tv2.setText(String.format(
                    activity.getResources().getString(ResourceIds.ResStrings.space_not_enouth),
                    formattedSize));
            view.findViewById(ResourceIds.Ids.got_btn)
                    .setOnClickListener(new DismissClickListener(dialog));
            // Once the dialog is up, every file not yet at status 4 is cancelled.
            cancelTransfer();
        }
    }

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onAllProgress(long currentBytes, long totalBytes, long speed) {
        Log.d("FileTransferParent", "=======onAllProgress========");
        updateProgress(currentBytes, totalBytes, speed);
    }

    @Override
    public final void onAllFinished() {
        Log.d("FileTransferParent", "=======onAllFinished========");
        onTransferFinished();
    }

    @Override
    public final void onFileProgress(int token) {
        Log.d("FileTransferParent", "=======onFileProgress========");
        // Per-file progress is dropped once the screen is finished, so late ticks cannot redraw
        // rows after the final state.
        if (!finished) {
            notifyItemChangedByToken(token);
        }
    }

    @Override
    public final void onFileFinished(int token) {
        Log.d("FileTransferParent", "=======onFileFinished========");
        // Both onFileFinished and onFileSucceeded add to successCount, which onConnectionBroken
        // reads.
        successCount++;
        notifyItemChangedById(token);
    }

    @Override
    public final void onFileError() {
        Log.d("FileTransferParent", "=======onFileError========");
        showTransferError();
    }

    @Override
    public final void onFileSucceeded(int token) {
        successCount++;
        notifyItemChangedById(token);
    }

    @Override
    public final void loadFileList() {
        transferMode = MODE_RECEIVE;
        // When the service list is null, nothing is added, the adapter gets no items and
        // availableSpace keeps its value.
        transferList = TransferService.getInstance().receivingList;
        if (transferList != null) {
            // File rows go in first and the header is then inserted at index 0. File rows
            // therefore sit at adapter positions 1 and up, and position 0 is the header that the
            // other methods redraw.
            items.addAll(transferList);
            TransferTitleItem headerItem = new TransferTitleItem();
            headerItem.fileCount = transferList.size();
            totalCount = transferList.size();
            for (int i = 0; i < transferList.size(); i++) {
                // Sizes are added onto the current totalSize; for example, files of 10 and 30
                // bytes add 40.
                totalSize += transferList.get(i).size;
            }
            headerItem.totalSize = totalSize;
            // On the receiving side the header's sender is statusTitle and its receiver is this
            // device's name.
            headerItem.senderName = statusTitle;
            headerItem.receiverName = DeviceNameProvider.getName();
            items.add(0, headerItem);
            adapter.setItems(items);
            availableSpace = FileStorage.getAvailableSpace();
        }
    }
}
