/*
 * Shows a file transfer as a list of grouped rows and reacts to send events from the
 * FileSendManager singleton, registering as a listener once its view exists and removing itself
 * when the view is destroyed. initAdapter builds the first rows, with a title row at index 0, and
 * onTasksUpdated appends more. Both bucket items by itemCount 1 to 4 under a CategoryItem header
 * and wrap category 4 items into one PendingItemList row. Per-file callbacks update counters
 * shared with the parent fragment, such as lastItemIndex, lastSize, failedCount and isFinished,
 * and redraw the affected rows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FileTransferFragment2 extends FileTransferParentFragment implements FileSendManager.SendListener {


    /**
     * Free bytes read at the latest onFileSent call, used to work out how much space is missing.
     */
    public long lastStorageCheck = 0L;

    /**
     * Pairs with the registration in onViewCreated, so callbacks stop once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileSendManager.getInstance().listeners.remove(this);
    }


    public static FileTransferFragment2 newInstance() {
        Bundle args = new Bundle();
        FileTransferFragment2 fragment = new FileTransferFragment2();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflated layout in rootView as well as returning it.
        rootView = inflater.inflate(R.layout.fragment_transfer_file, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens only here, after the view exists, and the elapsed-time clock
        // restarts.
        FileSendManager.getInstance().listeners.add(this);
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Counts the file as handled and redraws its row. When the handled count reaches fileCount,
     * showErrorState runs and the title row at index 0 is redrawn. The file's size is added to
     * lastSize, the handled bytes that onException subtracts from the total.
     */
    @Override
    public void onFileStart(int cellId) {
        lastItemIndex++;

        refreshItem(cellId);
        if (lastItemIndex == fileCount) {
            showErrorState();
            transferAdapter.notifyItemChanged(0);
        }
        lastSize += getFileSize(cellId);

    }

    @Override
    public void onTotalProgress(long transferred, long total, long speed) {
        updateProgress(transferred, total, speed);
    }

    /**
     * Cancels the file in the manager and redraws its row, which findItemPosition returns in
     * index[0]. The title row is redrawn once the handled count equals the number of cells the
     * manager holds.
     */
    @Override
    public void onFileAction(int cellId) {
        lastItemIndex++;
        FileSendManager.getInstance().cancelFile(cellId);
        int[] index= findItemPosition(cellId);
        transferAdapter.notifyItemChanged(index[0]);
        if (lastItemIndex == FileSendManager.getInstance().fileCells.size()) {
            transferAdapter.notifyItemChanged(0);
        }
        lastSize += getFileSize(cellId);


    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Progress is ignored once the transfer is marked finished, until onMessage clears the flag.
     * index[1] is the file's place inside a grouped grid row and is kept in selectedGridIndex.
     */
    @Override
    public void onFileProgress(int cellId, long progress, long total) {
        if (isFinished) {
            return;
        }

       int[] index= findItemPosition(cellId);
        selectedGridIndex = index[1];
        transferAdapter.notifyItemChanged(index[0]);

    }

    @Override
    public void onFileReady(int cellId) {
        // Same row redraw as onFileProgress, but it also runs after the transfer is finished.
        int[] index = findItemPosition(cellId);
        selectedGridIndex = index[1];
        transferAdapter.notifyItemChanged(index[0]);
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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFileError(int cellId, Throwable reason) {
        // Counts the failure and switches the screen to its error state.
        failedCount++;

        showErrorState();


    }

    @Override
    public void onAllSent() {

        onTransferFinished();

    }




    @Override
    public void onTasksUpdated(List<DownloadItem> list) {

        // A null list marks the transfer finished and changes nothing else. An empty list also
        // marks it finished but still resets the headers and the progress bar.
        if (list == null || list.size() == 0) {
            isFinished = true;
            if (list == null) {
                return;
            }
        }

        extraItems.clear();
        startTime = SystemClock.elapsedRealtime();
        titleTv2.setText(getString(R.string.transfer_page_title_time_left));
        titleTv3.setText(getString(R.string.transfer_page_title_files));
        // totalSize is recomputed from this list alone, while totalReceivedSize and fileCount keep
        // growing across calls.
        totalSize = 0;
        for (int i = 0; i < list.size(); i++) {
            totalSize += list.get(i).size;
            totalReceivedSize += list.get(i).size;
        }

        fileCount += list.size();


        // Items are bucketed by itemCount, and values other than 1 to 4 are dropped; orders keeps
        // each category in the order it first appears. Example: counts [3, 1, 3] give orders [3,
        // 1] and the rows header 3 (count 2), two items, header 1 (count 1), one item.
        ArrayList<DownloadItem> type1Items = new ArrayList<>();
        ArrayList<DownloadItem> type2Items = new ArrayList<>();
        ArrayList<DownloadItem> type3Items = new ArrayList<>();
        ArrayList<DownloadItem> type4Items = new ArrayList<>();
        ArrayList<Integer> orders = new ArrayList<>();
        ArrayList<Object> transferItems = new ArrayList<>();

        for (DownloadItem item : list) {
            switch (item.itemCount) {
                case 1:
                    type1Items.add(item);
                    if (!orders.contains(1)) {
                        orders.add(1);
                    }
                    break;
                case 2:
                    type2Items.add(item);
                    if (!orders.contains(2)) {
                        orders.add(2);
                    }
                    break;
                case 3:
                    type3Items.add(item);
                    if (!orders.contains(3)) {
                        orders.add(3);
                    }
                    break;
                case 4:
                    type4Items.add(item);
                    if (!orders.contains(4)) {
                        orders.add(4);
                    }
                    break;
            }
        }

        for (int i = 0; i < orders.size(); i++) {
            int type = orders.get(i);
            if (type == 1) {
                if (type1Items.size() > 0) {
                    CategoryItem info1 = new CategoryItem();
                    info1.count = type1Items.size();
                    info1.type = 1;
                    transferItems.add(info1);
                }
                transferItems.addAll(type1Items);
            } else if (type == 2) {
                if (type2Items.size() > 0) {
                    CategoryItem info1 = new CategoryItem();
                    info1.count = type2Items.size();
                    info1.type = 2;
                    transferItems.add(info1);
                }
                transferItems.addAll(type2Items);
            } else if (type == 3) {
                if (type3Items.size() > 0) {
                    CategoryItem info1 = new CategoryItem();
                    info1.count = type3Items.size();
                    info1.type = 3;
                    transferItems.add(info1);
                }
                transferItems.addAll(type3Items);
            } else if (type == 4) {
                if (type4Items.size() > 0) {
                    CategoryItem info1 = new CategoryItem();
                    info1.count = type4Items.size();
                    info1.type = 4;
                    transferItems.add(info1);
                    PendingItemList groupItem = new PendingItemList();
                    groupItem.items = type4Items;
                    transferItems.add(groupItem);
                }
            }
        }


        // New rows are appended after the existing ones rather than replacing them.
        transferAdapter.rows.addAll(transferItems);
        transferAdapter.notifyDataSetChanged();

        // Resets the progress bar to the receive title, with no subtitle or icon and zero
        // progress.
        title = getString(R.string.mxshare_share_files_pb_title_receive);
        subTitle = "";
        progressBar.showIcon = false;
        progressBar.firstRowStr = title;
        progressBar.secondRowStr = subTitle;
        progressBar.invalidate();
        progressBar.setProgress(0);




    }



    @Override
    public void onFileSent(int cellId, long progress, long total) {
        // Compares the reported progress with free storage. Example: 500 MB of progress against
        // 200 MB free opens a dialog naming 300 MB missing, which the back key cannot close, and
        // stops the remaining files. The count text is updated either way.
        long space = StorageUtils.getAvailableStorageBytes();
        lastStorageCheck = space;
        if (progress>space){
            Activity activity = getActivity();
            long missingSpace = progress - lastStorageCheck;
            Dialog dialog = new Dialog(activity, R.style.DialogTheme);
            dialog.show();
            Window window = dialog.getWindow();
            // The dialog is the display width less 140 pixels wide.
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth() - 140, -2);
            window.setGravity(17);
            View view = View.inflate(activity, R.layout.dialog_storage_not_enough_layout, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv2))
                    .setText(String.format(activity.getResources().getString(R.string.space_not_enouth), TransferUtils.formatBytes(missingSpace)));
            view.findViewById(R.id.got_btn).setOnClickListener(new OkDismissListener(dialog));
            onTransferStop();
        }

        updateCountText();

    }

    @Override
    public void onFileSkipped(int cellId) {

    }

    @Override
    public void onFileCancelled(int cellId) {
        // The id is recorded in extraItems, which onTasksUpdated clears, and the row is then
        // completed like a finished one.
        extraItems.add(cellId);


        onItemCompleted(cellId);

    }


    @Override
    public void onFileDone(int cellId) {
        // After the item is completed, its name and path are looked up by id among plain rows and
        // inside grouped rows; an id of -1 skips the search and leaves both null.
        onItemCompleted( cellId);


        String name = null;
        String path = null;
        if (cellId != -1) {
            for (int i = 0; i < transferAdapter.rows.size(); i++) {
                Object item = transferAdapter.rows.get(i);
                if (item instanceof DownloadItemInfo) {
                    DownloadItemInfo info = (DownloadItemInfo) item;
                    if (info.getId() == cellId) {
                        name = info.getName();
                        path = info.getPath();

                        break;
                    }
                } else if (item instanceof PendingItemList) {
                    PendingItemList groupItem = (PendingItemList) item;

                    for (int j = 0; j < groupItem.items.size(); j++) {
                        Object subItem = groupItem.items.get(j);
                        if (subItem instanceof DownloadItemInfo) {
                            DownloadItemInfo subInfo = (DownloadItemInfo) subItem;
                            if (subInfo.getId() == cellId) {
                                name = subInfo.getName();
                                path = subInfo.getPath();

                                break;
                            }
                        }
                    }
                    break;
                }
            }



        }
        new TransferItemInfo(name, path);


    }

    @Override
    public void onMessage(String message) {
        // Clearing isFinished lets onFileProgress update rows again.
        isFinished = false;
    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onException(Exception e) {
        // Every file not completed counts as failed; for example, 5 files with 2 completed gives
        // 3. If the transfer was not yet finished, zero completions lead to the error state and an
        // "error" report with the duration, size and counts; otherwise the normal finish runs.
        failedCount = fileCount - completedCount;
        if (!isFinished) {
            if (completedCount == 0) {
                showErrorState();
                isFinished = true;

                TransferUtils.startTransfer("error", TransferUtils.formatDuration(elapsedTime, getActivity()), TransferUtils.formatBytes(totalSize), fileCount, failedCount, lastItemIndex,getFromType());

            } else {
                onTransferFinished();
            }

            transferAdapter.notifyDataSetChanged();
        }

        // The toast is shown on every call, whatever the state.
        TransferUtils.showToastOnUiThread(getActivity(), getString(R.string.transfer_unconnection));

        // Redraws each file of the first grouped row, adds the sizes of files in state 3 or 4 to
        // lastSize, shows the remaining bytes and returns. A stop set by onTransferStop ends the
        // walk early.
        int index = 0;
        for (int i = 0; i < transferAdapter.rows.size(); i++) {
            if (isStopped) {
                // 如果传输终止，则退出循环
                break;
            }
            Object item = transferAdapter.rows.get(i);
            if (item instanceof PendingItemList) {
                while (index < ((PendingItemList) item).items.size()) {
                    Object subItem = ((PendingItemList) item).items.get(index);
                    if (subItem instanceof DownloadItemInfo) {
                        updateGridItem(currentGridView, index, (DownloadItemInfo) subItem);

                        if (((DownloadItemInfo) subItem).getState() == 3
                                || ((DownloadItemInfo) subItem).getState() == 4
                        ) {
                            lastSize += ((DownloadItemInfo) subItem).getSize();

                        }
                    }
                    index += 1;
                }
                TransferUtils.setTextWithSmallNumbers(sendSizeTv, TransferUtils.formatBytes(totalReceivedSize - lastSize));
                return;
            }
        }



    }

    @Override
    public void onThrowable(Throwable t) {
        // Only logs; the throwable is not used.
        Log.d("FileTransferParent", "=======onCreationError========");
    }

    @Override
    public void initAdapter() {
        // Builds the initial rows from the manager's task list. A null list leaves the adapter
        // untouched, and an empty list marks the transfer finished but still gets a title row.
        mode = 1;
        ArrayList<DownloadItem> items = FileSendManager.getInstance().tasks == null ? null : FileSendManager.getInstance().tasks;
        if (items != null) {
            if (items.size() == 0) {
                isFinished = true;
            }

            ArrayList<DownloadItem> type1Items = new ArrayList<>();
            ArrayList<DownloadItem> type2Items = new ArrayList<>();
            ArrayList<DownloadItem> type3Items = new ArrayList<>();
            ArrayList<DownloadItem> type4Items = new ArrayList<>();
            ArrayList<Integer> orders = new ArrayList<>();

            for (DownloadItem item : items) {
                switch (item.itemCount) {
                    case 1:
                        type1Items.add(item);
                        if (!orders.contains(1)) {
                            orders.add(1);
                        }
                        break;
                    case 2:
                        type2Items.add(item);
                        if (!orders.contains(2)) {
                            orders.add(2);
                        }
                        break;
                    case 3:
                        type3Items.add(item);
                        if (!orders.contains(3)) {
                            orders.add(3);
                        }
                        break;
                    case 4:
                        type4Items.add(item);
                        if (!orders.contains(4)) {
                            orders.add(4);
                        }
                        break;
                }
            }

            for (int i = 0; i < orders.size(); i++) {
                int type = orders.get(i);
                if (type == 1) {
                    if (type1Items.size() > 0) {
                        CategoryItem info1 = new CategoryItem();
                        info1.count = type1Items.size();
                        info1.type = 1;
                        this.items.add(info1);
                    }
                    this.items.addAll(type1Items);
                } else if (type == 2) {
                    if (type2Items.size() > 0) {
                        CategoryItem info1 = new CategoryItem();
                        info1.count = type2Items.size();
                        info1.type = 2;
                        this.items.add(info1);
                    }
                    this.items.addAll(type2Items);
                } else if (type == 3) {
                    if (type3Items.size() > 0) {
                        CategoryItem info1 = new CategoryItem();
                        info1.count = type3Items.size();
                        info1.type = 3;
                        this.items.add(info1);
                    }
                    this.items.addAll(type3Items);
                } else if (type == 4) {
                    if (type4Items.size() > 0) {
                        CategoryItem info1 = new CategoryItem();
                        info1.count = type4Items.size();
                        info1.type = 4;
                        this.items.add(info1);
                        PendingItemList groupItem = new PendingItemList();
                        groupItem.items = type4Items;
                        this.items.add(groupItem);
                    }
                }
            }

            TransferTitleItem titleItem = new TransferTitleItem();
            // fileCount counts only items in categories 1 to 4, while totalSize sums every item.
            fileCount = titleItem.fileCount = type1Items.size() + type2Items.size() + type3Items.size() + type4Items.size();
            for (int i = 0; i < items.size(); i++) {
                totalSize += items.get(i).size;
                totalReceivedSize += items.get(i).size;
            }
            titleItem.senderName = deviceName;
            titleItem.receiverName = TransferUtils.getDeviceName();
            // The title row goes to index 0, which is why other callbacks redraw row 0 for the
            // header.
            this.items.add(0, titleItem);

            // The adapter is given this list itself, so at this point both names refer to the same
            // rows.
            transferAdapter.rows = this.items;
            transferAdapter.notifyDataSetChanged();
        }


    }



    @Override
    public void onTransferStop() {
        // Cancels each task still in state 0 or 1, counts it as handled and adds its size to
        // lastSize, then redraws the title row. Setting isStopped makes onException stop walking
        // the rows.
        if (FileSendManager.getInstance().tasks != null) {
            for (int i = 0; i < FileSendManager.getInstance().tasks.size(); i++) {
                int state = FileSendManager.getInstance().tasks.get(i).state;
                if (state == 0 || state == 1) {
                    lastItemIndex++;

                    FileSendManager.getInstance().cancelFile(FileSendManager.getInstance().tasks.get(i).mediaId);
                    refreshItem(FileSendManager.getInstance().tasks.get(i).mediaId);
                    lastSize += getFileSize(FileSendManager.getInstance().tasks.get(i).mediaId);


                }
            }

        }

        transferAdapter.notifyItemChanged(0);
        isStopped = true;
    }
}
