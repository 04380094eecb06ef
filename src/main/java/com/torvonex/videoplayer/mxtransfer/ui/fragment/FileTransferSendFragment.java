/*
 * Sending counterpart of the receive screen. It subscribes to TransferSender between onViewCreated
 * and onDestroyView, fills the adapter from the sender's sendList with a header at position 0, and
 * turns send events into row and header redraws. lastPosition counts ended items against
 * totalCount to detect completion. successCount decides whether a broken connection is an error or
 * an early finish.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.DeviceNameProvider;
import unnamed.SendItem;
import unnamed.TransferSender;
import unnamed.TransferTitleItem;

public class FileTransferSendFragment
        extends FileTransferParentFragment
        implements TransferSender.SendListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TransferSender.getInstance().addListener(this);
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TransferSender.getInstance().removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected final void onFileItemClicked(int token) {
        TransferSender.getInstance().cancelFile(token);
        lastPosition++;
        adapter.notifyItemChanged(findPositionById(token));
        if (lastPosition == TransferSender.getInstance().sendList.size()) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    protected final void cancelTransfer() {
        for (int i = 0; i < TransferSender.getInstance().sendList.size(); i++) {
            if (TransferSender.getInstance().sendList.get(i).status != 4) {
                TransferSender.getInstance().cancelFile(TransferSender.getInstance().sendList.get(i).id);
                notifyItemChangedByKey(TransferSender.getInstance().sendList.get(i).id);
                lastPosition++;
            }
        }
        adapter.notifyItemChanged(0);
    }

    @Override
    public final void onConnectionBroken() {
        Log.d("FileTransferParent", "======onConnectionBroken======");
        // With no success yet, the screen shows an error and ends. Otherwise, for example with 1
        // of 4 files sent, it ends as a normal finish.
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
    public final void onMessageWithCode(String message, int code) {

    }

    @Override
    public final void onSpeedChanged(int token) {
        // This only records the token in selectedPosition; no row is redrawn here.
        selectedPosition = token;
    }

    @Override
    public final void onFileDone(int token) {
        lastPosition++;
        notifyItemChangedByKey(token);
        // Completion is reached when ended items equal totalCount, for example 4 of 4. This method
        // does not itself redraw the header.
        if (lastPosition == totalCount) {
            onTransferFinished();
        }
    }

    @Override
    public final void onFileProgress(int token) {
        // Progress that arrives after finished is set is dropped.
        if (!finished) {
            notifyItemChangedByToken(token);
        }
    }

    @Override
    public final void showErrorState(String error) {

    }

    @Override
    public final void onStarted() {

    }

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onAllProgress(long loadedBytes, long totalBytes, long speed) {
        updateProgress(loadedBytes, totalBytes, speed);
    }

    @Override
    public final void onFileFinished(int token) {
        Log.d("FileTransferParent", "======onFileFinished======");
        notifyItemChangedById(token);
        // successCount is raised after the row redraw. On the sending side only this method raises
        // it.
        successCount++;
    }

    @Override
    public final void onFileError() {
        // This only logs; no error state is shown for a single failed send.
        Log.d("FileTransferParent", "======onFileError======");
    }

    @Override
    public final void onAllFinished() {
        Log.d("FileTransferParent", "======onFileAllFinish======");
        onTransferFinished();
    }

    @Override
    public final void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public final void loadFileList() {
        transferMode = MODE_SEND;
        List<SendItem> sendItems = TransferSender.getInstance().sendList;
        // totalCount is the number of files to send, the target lastPosition must reach.
        totalCount = sendItems.size();
        items.addAll(sendItems);
        TransferTitleItem headerItem = new TransferTitleItem();
        headerItem.fileCount = sendItems.size();
        headerItem.receiverName = statusText;
        headerItem.senderName = DeviceNameProvider.getName();
        for (SendItem item : sendItems) {
            totalSize += item.size;
        }
        headerItem.totalSize = totalSize;
        // The header is inserted after the files, at index 0, with this device as sender and
        // statusText as receiver. totalSize is added onto its current value.
        items.add(0, headerItem);
        adapter.setItems(items);
    }
}
