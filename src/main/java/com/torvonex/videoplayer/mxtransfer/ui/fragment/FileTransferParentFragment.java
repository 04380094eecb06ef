/*
 * Shows a file transfer screen: a RecyclerView whose items list holds a title row followed by one
 * row per file, above a custom progress bar that sums up the whole transfer. Subclasses supply the
 * rows in loadFileList and call updateProgress while bytes move. They refresh single rows through
 * the notifyItemChanged methods, which look rows up by file id, and end with onTransferFinished or
 * showTransferError, which repaint the bar as success, partial or error and log the outcome
 * through TransferStatistics. The static transferMode picks receive or send wording, which name in
 * the title is highlighted, and what a completed row does. Until finished is set, a back press
 * asks for confirmation before cancelling and leaving the session.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonex.app.MXApplication;
import com.torvonex.videoplayer.mxtransfer.ui.view.CustomCircleProgressBar;
import com.torvonex.videoplayer.mxtransfer.ui.view.FileTransferProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CustomItemAnimator;
import unnamed.PluralFormatter;
import unnamed.R;
import unnamed.TransferFileItem;
import unnamed.TransferTitleItem;
import unnamed.FileStorage;
import unnamed.TransferSession;
import unnamed.TransferStatistics;
import unnamed.FormatUtils;
import unnamed.ImageLoader;
import unnamed.ImageViewTarget;
import unnamed.LocalBroadcastManager;
import unnamed.ThemeManager;

/**
 * Subclasses implement loadFileList, cancelTransfer and onFileItemClicked. This class reads
 * totalCount, totalSize and startTime but never assigns them, so subclasses keep them current.
 */
public abstract class FileTransferParentFragment extends BaseFragment {

    /**
     * Static, so every instance and any other class share one session id and one mode.
     */
    public static int sessionId;
    /**
     * Compared with transferMode; any other mode value takes the send branches.
     */
    public static int MODE_RECEIVE = 1;
    public static int transferMode;

    public static String statusTitle = "";
    public static String statusText = "";
    public RelativeLayout bottomLayout;

    public String progressText;
    public String sizeText;
    /**
     * Both the finished path and the error path subtract this from SystemClock.elapsedRealtime()
     * and divide by 1000, so it must come from that same clock for the reported duration to be
     * transfer time.
     */
    protected long startTime = 0;
    protected long elapsedSeconds = 0;
    public int totalCount;
    public int successCount = 0;
    public long totalSize;
    public long transferredBytes;
    /**
     * updateProgress stores the remaining bytes divided by its speed argument here, not the speed
     * itself. For example, 6000 bytes left at 1500 gives 4, which is then formatted as a duration.
     */
    public long speed;

    public RecyclerView fileList;
    public FileTransferProgressBar progressBar;
    /**
     * The adapter receives this same list object in onViewCreated, so rows a subclass adds show up
     * in the adapter, and findPositionById searches this list.
     */
    List<Object> items = new ArrayList<>();
    public TransferAdapter adapter;

    protected ArrayList pendingList = new ArrayList();

    /**
     * Set only by onTransferFinished. It hides the title row's close button and lets a back press
     * exit without the dialog.
     */
    public boolean finished = false;
    public int selectedPosition = -1;
    /**
     * Compared against the last index of items when the title row is bound; when they are equal,
     * the close button is hidden.
     */
    public int lastPosition = 0;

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
        // rootView is inherited from BaseFragment; onViewCreated looks views up through it rather
        // than through its view argument.
        rootView = inflater.inflate(R.layout.fragment_transfer_file, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileList = rootView.findViewById(R.id.file_list);
        progressBar = rootView.findViewById(R.id.process_bar);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.a(LinearLayoutManager.VERTICAL);
        fileList.setLayoutManager(layoutManager);
        // The adapter gets the fragment's own items list, not a copy, so both see the same rows.
        adapter = new TransferAdapter(items);
        fileList.setAdapter(adapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        // Index -1 appends the decoration after any already added. The cast that follows requires
        // the RecyclerView's item animator to be a CustomItemAnimator, otherwise it throws
        // ClassCastException.
        fileList.addItemDecoration(decoration, -1);
        ((CustomItemAnimator) fileList.getItemAnimator()).supportsChangeAnimations =
                false;  //关闭变更动画
        // Called last, after the adapter is attached, so a subclass can fill items and notify the
        // adapter straight away.
        loadFileList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract void loadFileList();

    protected abstract void cancelTransfer();

    protected abstract void onFileItemClicked(int position);

    /**
     * Has three outcomes. With totalCount 5: successCount 5 shows success with the total size and
     * duration; 3 shows a partial message built from plurals for 3 and for the other 2; 0 goes to
     * showTransferError. With totalCount 0 and successCount 0 the first branch matches.
     */
    protected final void onTransferFinished() {
        finished = true;
        // Integer division keeps whole seconds, so 2999 ms gives 2.
        elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        if (successCount == totalCount) {
            Log.d("FileTransferParent", "全部传输成功");
            showProgressState(Color.parseColor("#ff43da86"),
                getResources().getColor(R.color.transfer_success_background),
                getResources().getString(R.string.mxshare_share_success),
                String.format(getResources().getString(R.string.mxshare_share_results),
                    FormatUtils.formatSize(totalSize),
                    FormatUtils.formatDuration(elapsedSeconds, getActivity())));

            TransferStatistics.logResult("success",
                FormatUtils.formatDuration(elapsedSeconds, getActivity()),
                FormatUtils.formatSize(totalSize),
                String.valueOf(totalCount));
        } else if (successCount > 0 && successCount < totalCount) {
            Log.d("FileTransferParent", "部分传输成功");

            // Fills the format string with two pluralised counts: the successes and the remainder,
            // totalCount minus successCount.
            String complete_str =
                String.format(getString(R.string.transfer_progress_down_complete_str),
                    PluralFormatter.getQuantityString(R.plurals.transfer_file_account,
                        successCount,
                        successCount),
                    PluralFormatter.getQuantityString(R.plurals.transfer_file_account,
                        totalCount - successCount,
                        totalCount - successCount));
            showProgressState(Color.parseColor("#ffffb721"),
                getResources().getColor(R.color.transfer_not_all_success_background),
                getResources().getString(R.string.mxshare_share_completed),
                complete_str);

            TransferStatistics.logResult("complete",
                FormatUtils.formatDuration(elapsedSeconds, getActivity()),
                FormatUtils.formatSize(totalSize),
                String.valueOf(totalCount));
        } else {
            showTransferError();
        }

        // Position 0 is the title row; rebinding it applies the new finished value, which hides
        // the close button.
        adapter.notifyItemChanged(0);
    }

    /**
     * Serves as the no-success branch of onTransferFinished and can also be called directly by
     * subclasses. The duration is worked out here from startTime, because elapsedSeconds is only
     * assigned in onTransferFinished.
     */
    protected final void showTransferError() {
        showErrorState(getString(R.string.share_error_msg));
        TransferStatistics.logResult(
            "error",
            FormatUtils.formatDuration((SystemClock.elapsedRealtime() - startTime) / 1000, getActivity()),
            FormatUtils.formatSize(totalSize),
            String.valueOf(totalCount));
    }

    /**
     * The finished argument is a byte count and shadows the boolean field. The percentage is taken
     * against the field totalSize, while total only feeds the remaining-time estimate and the zero
     * check.
     */
    protected final void updateProgress(final long total, long finished, long speed) {

        // Skips all work once the fragment is detached or being removed, since the getString and
        // getResources calls below need an attached fragment.
        if (isDetached() || isRemoving()) {
            return;
        }
        // When speed is 0 the estimate is 0, which avoids dividing by zero.
        this.speed = speed != 0 ? (total - finished) / speed : 0;
        this.transferredBytes = finished;
        // Multiplies before dividing so long arithmetic keeps precision. For example, 25,000 of a
        // totalSize of 100,000 bytes gives 25.
        int progress = total != 0 ? (int) ((transferredBytes * 100) / totalSize) : 0;

        // The clamp keeps the shown count from passing the total if more successes are counted
        // than there are files.
        if (successCount > totalCount) {
            successCount = totalCount;
        }
        // The counter shown is successCount + 1, the 1-based number of the file in progress. With
        // 2 of 5 done the bar reads file 3 of 5, in receive or send wording.
        if (transferMode == MODE_RECEIVE) {
            PluralFormatter.getQuantityString(R.plurals.transfer_file_account1,
                (successCount + 1),
                (successCount + 1));
            progressText = String.format(
                getString(R.string.transfer_progress_receive_up_str),
                successCount + 1 + "",  //进度条中文件正确个数表示
                PluralFormatter.getQuantityString(R.plurals.transfer_file_account1, totalCount, totalCount));  //总文件个数
        } else {
            PluralFormatter.getQuantityString(R.plurals.transfer_file_account1,
                (successCount + 1),
                (successCount + 1));
            progressText = String.format(getString(R.string.transfer_progress_send_up_str),
                successCount + 1 + "",  //进度条中文件正确个数表示
                PluralFormatter.getQuantityString(R.plurals.transfer_file_account1, totalCount, totalCount));  //总文件个数
        }
        // The remaining-time value is formatted as a duration. If the formatter returns an empty
        // string, the bottom line shows only transferred size over total size.
        String speedText = FormatUtils.formatDuration(this.speed, getActivity());
        if (!TextUtils.isEmpty(speedText)) {
            sizeText = FormatUtils.formatSize(transferredBytes) + " / " + FormatUtils.formatSize(totalSize) + ", " +
                speedText + " " + getResources().getString(R.string.transfer_progress_down_str);
        } else {
            sizeText = FormatUtils.formatSize(transferredBytes) + " / " + FormatUtils.formatSize(totalSize);
        }

        // Clears any earlier error look so that a progress update draws normal text again.
        progressBar.isError = false;
        progressBar.topText = progressText;
        progressBar.bottomText = sizeText;
        progressBar.invalidate();
        //更新进度条百分比
        long progressWidth = (int) (progressBar.barRect.right - progressBar.barRect.left) * progress / 100;
        // Leaves the fill unchanged when the computed width would exceed the bar's width.
        if (!(progressWidth > progressBar.barRect.right - progressBar.barRect.left)) {
            progressBar.progressRect.set(progressBar.barRect.left,
                progressBar.barRect.top,
                progressWidth + progressBar.offsetX,
                progressBar.barRect.bottom);
            progressBar.invalidate();
        }
    }

    /**
     * Draws the final look: the fill covers the whole bar rect, the progress paint takes the
     * stroke color, the background takes the passed color, and both text lines are replaced.
     */
    private void showProgressState(int strokeColor, int bgColor,
        String topText, String bottomText) {
        progressBar.isError = false;
        progressBar.progressPaint.setColor(strokeColor);
        progressBar.borderPaint.setStyle(Paint.Style.STROKE);
        progressBar.backgroundPaint.setColor(bgColor);
        progressBar.progressRect.set(progressBar.barRect.left,
            progressBar.barRect.top,
            progressBar.barRect.right,
            progressBar.barRect.bottom);
        progressBar.topText = topText;
        progressBar.bottomText = bottomText;
        progressBar.invalidate();
    }

    /**
     * Draws the error look: isError is set and errorText given, the two text lines are emptied,
     * and the whole bar is filled with the error background and fill colors.
     */
    private void showErrorState(String text_str) {
        progressBar.isError = true;
        progressBar.errorText = text_str;
        progressBar.topText = "";
        progressBar.bottomText = "";
        progressBar.backgroundPaint.setColor(
            progressBar.getResources().getColor(R.color.transfer_bar_error_background));
        progressBar.progressRect.set(progressBar.barRect.left,
            progressBar.barRect.top,
            progressBar.barRect.right,
            progressBar.barRect.bottom);
        progressBar.progressPaint.setColor(Color.parseColor("#fff2405d"));
        progressBar.invalidate();
    }

    // 通知媒体库扫描新收到的文件，并刷新文件列表
    private void scanMediaFile(String filePath) {
        Log.d("FileTransferParent", "====scanFilePath====" + filePath);
        // API 19 and above ask the scanner to scan just this one file. Older releases broadcast
        // MEDIA_MOUNTED for the whole external storage root instead.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(filePath)));
            getActivity().sendBroadcast(intent);
        } else {
            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // Sent after either scan request, to in-process receivers registered for
        // REFRESH_FILE_LIST.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("REFRESH_FILE_LIST"));
    }

    /**
     * Works the same as the other three notify methods: it maps a file id to its row with
     * findPositionById and rebinds that row.
     */
    protected final void notifyItemChangedByKey(int token) {
        int position = findPositionById(token);
        adapter.notifyItemChanged(position);
    }

    public final void notifyItemChangedById(int id) {
        int position = findPositionById(id);
        adapter.notifyItemChanged(position);
    }

    protected final void notifyItemChangedByCode(int id) {
        final int position = findPositionById(id);
        adapter.notifyItemChanged(position);
    }

    /**
     * An id of -1 maps to 0, the title row. Otherwise the first TransferFileItem with a matching
     * id wins, and -1 is returned when none matches. Only the fragment's items list is searched,
     * so positions come from it even after TransferAdapter.setItems swaps in another list.
     */
    protected final int findPositionById(int id) {
        if (id == -1) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof TransferFileItem && ((TransferFileItem) object).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public final void notifyItemChangedByToken(int id) {
        int position = findPositionById(id);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the transfer runs, a dialog at the bottom of the screen offers resume or stop;
        // once finished, back leaves the session at once.
        if (!finished) {
            final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
            dialog.show();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2);
            dialog.setContentView(View.inflate(getActivity(), R.layout.dialog_custom_layout, null));
            dialog.findViewById(R.id.resume_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resume only closes the dialog; the transfer keeps running.
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.stop_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stop dismisses the dialog, asks the subclass to cancel, then leaves the
                    // session, in that order.
                    dialog.dismiss();
                    cancelTransfer();
                    TransferSession.exit(getActivity());
                }
            });
        } else {
            TransferSession.exit(getActivity());
        }
    }

    /**
     * Holds the title row's views: both party names, the file count with total size, and the close
     * button that cancels the transfer.
     */
    final class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView receiveNameView;
        public TextView sendNameView;
        public TextView sizeView;
        public ImageButton closeButton;

        public TitleViewHolder(View itemView) {
            super(itemView);
            receiveNameView = itemView.findViewById(R.id.tv_receive_name);
            sendNameView = itemView.findViewById(R.id.tv_send_name);
            sizeView = itemView.findViewById(R.id.transfer_title_tv_size);
            closeButton = itemView.findViewById(R.id.close_btn);
        }
    }

    /**
     * Holds one file row's views. progressView also acts as the tap target that calls
     * onFileItemClicked while the file is pending or running.
     */
    final class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public CustomCircleProgressBar progressView;
        public ImageView shortcutView;
        public ImageView errorView;
        public RelativeLayout itemLayout;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.transfer_tv_name);
            sizeView = itemView.findViewById(R.id.transfer_tv_size);
            progressView = itemView.findViewById(R.id.cb);
            shortcutView = itemView.findViewById(R.id.iv_shortcut);
            errorView = itemView.findViewById(R.id.error_iv);
            itemLayout = itemView.findViewById(R.id.trnsfer_file_itme_layout);
        }
    }

    /**
     * Adapter over a mixed list: TransferFileItem entries become file rows (view type 2), and
     * anything else is treated as the title and cast to TransferTitleItem.
     */
    public final class TransferAdapter extends RecyclerView.Adapter {

        List<Object> items = new ArrayList<>();

        public TransferAdapter(List<Object> mDatas) {
            // Keeps the passed reference, so the empty list created above is replaced by the
            // fragment's list.
            this.items = mDatas;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("FileTransferParent", "onCreateViewHolder");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = 0;
            // Only types 1 and 2 get a layout, and getItemViewType returns nothing else.
            switch (viewType) {
                case 1:
                    layoutId = R.layout.item_transfer_title_info;
                    break;
                case 2:
                    layoutId = R.layout.item_transfer_file_info;
                    break;
            }

            View view = inflater.inflate(layoutId, parent, false);
            if (viewType == 1) {
                return new TitleViewHolder(view);
            } else if (viewType == 2) {
                return new FileViewHolder(view);
            }
            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only logs. RecyclerView binds through the payload overload below, which does all the
            // work; it ignores payloads, so every change rebinds the full row.
            Log.d("FileTransferParent", "onBindViewHolder");
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position,
            List payloads) {

            //title info
            if (holder instanceof TitleViewHolder) {
                Log.d("FileTransferParent", "MyViewHolder1");
                TitleViewHolder titleInfo = (TitleViewHolder) holder;
                TransferTitleItem titleItem = (TransferTitleItem) items.get(position);
                titleInfo.receiveNameView.setText(titleItem.receiverName);
                titleInfo.sendNameView.setText(titleItem.senderName);
                // Highlights one side: the receiver name in receive mode, the sender name
                // otherwise.
                if (transferMode == MODE_RECEIVE) {
                    titleInfo.receiveNameView.setTextColor(
                        getResources().getColor(R.color.color_dark_sky_blue_background));
                } else {
                    titleInfo.sendNameView.setTextColor(
                        getResources().getColor(R.color.color_dark_sky_blue_background));
                }

                long tSize = titleItem.totalSize;
                // The word Files here is a literal string, not a resource, and is joined directly
                // after the count.
                titleInfo.sizeView.setText(
                    titleItem.fileCount + "Files, " + FormatUtils.formatSize(
                        tSize));   //所有文件总大小

                //点击关闭按钮取消传输
                titleInfo.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelTransfer();
                    }
                });
                // Hides the close button once the last index is reached or the transfer has
                // finished.
                if (lastPosition == FileTransferParentFragment.this.items.size() - 1 || finished) {
                    titleInfo.closeButton.setVisibility(View.GONE);
                }
                //值随着主题改变而变化
                if (ThemeManager.getInstance().isDarkTheme()) {
                    // Both themes use the same light close icon; in the dark theme it is tinted
                    // white first. The bitmap is decoded again on every bind.
                    Bitmap bitmap = FormatUtils.tintBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.close_24_px__light),
                        getResources().getColor(R.color.white));
                    titleInfo.closeButton.setImageBitmap(bitmap);
                } else {
                    titleInfo.closeButton.setImageBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.close_24_px__light));
                }
            }

            //file info
            else if (holder instanceof FileViewHolder) {
                Log.d("FileTransferParent", "MyViewHolder2");
                FileViewHolder fileInfo = (FileViewHolder) holder;
                final TransferFileItem fileItem = (TransferFileItem) items.get(position);
                //设置item背景
                if (ThemeManager.getInstance().isDarkTheme()) {
                    fileInfo.itemLayout.setBackgroundColor(getResources().getColor(R.color.transfer_file_item_background__dark));
                } else {
                    fileInfo.itemLayout.setBackgroundColor(getResources().getColor(R.color.transfer_file_item_background__light));
                }
                String path = fileItem.getPath();
                ImageLoader.getInstance()
                           .displayImage("file://" + path,
                    new ImageViewTarget(fileInfo.shortcutView),
                    null);

                fileInfo.nameView.setText(fileItem.getName());
                fileInfo.sizeView.setText(FormatUtils.formatSize(fileItem.getSize()));

                final int status = fileItem.getStatus();
                int percent = 100;
                // Statuses 0 and 1 show a ring with the percent done. For example, 512 of 2048
                // bytes gives 25, and a size of 0 leaves 100. The ring's centre shows the close
                // icon, tinted white in the dark theme.
                if (status == 1
                    || fileItem.getStatus() == 0) {

                    percent = fileItem.getSize() > 0 ? (int) (fileItem.getTransferredSize()
                        * 100
                        / fileItem.getSize()) : percent;
                    fileInfo.errorView.setVisibility(View.GONE);
                    fileInfo.progressView.setVisibility(View.VISIBLE);

                    fileInfo.progressView.setProgress(percent);
                    if (ThemeManager.getInstance().isDarkTheme()) {
                        Bitmap bitmap = FormatUtils.tintBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.close_24_px__light),
                            getResources().getColor(R.color.white));

                        fileInfo.progressView.setInnerBitmap(bitmap);
                    } else {
                        fileInfo.progressView.setInnerBitmap(R.drawable.close_24_px__light);
                    }
                } else if (fileItem.getStatus() == 2) {
                    // Status 2 in receive mode hides the ring, asks the media scanner to scan the
                    // saved file, and makes the row open it. The scan and the refresh broadcast
                    // are sent each time the row is bound with this status.
                    if (transferMode == MODE_RECEIVE) {
                        fileInfo.progressView.setVisibility(View.GONE);
                        fileInfo.errorView.setVisibility(View.GONE);
                        // The path is rebuilt from the storage directory, base name and extension;
                        // base clip and extension mp4 give the directory, a separator, then
                        // clip.mp4.
                        final String mediaFilePath =
                            FileStorage.getDirectory() + File.separator + fileItem.getBaseName() + "." + fileItem.getExtension();
                        Log.d("FileTransferParent", "mediaFilePath:" + mediaFilePath);
                        scanMediaFile(mediaFilePath);
                        fileInfo.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Parsing a bare path gives a Uri with no scheme, and openMedia
                                // receives it in that form.
                                Uri uri = Uri.parse(mediaFilePath);
                                MXApplication.getInstance()
                                               .openMedia(getActivity(), uri);
                            }
                        });
                    } else {
                        // Status 2 in send mode keeps the ring with a done icon; the dark theme
                        // hides the circle, the light theme sets it to 100.
                        fileInfo.progressView.setVisibility(View.VISIBLE);
                        if (ThemeManager.getInstance().isDarkTheme()) {
                            fileInfo.progressView.setInnerBitmap(R.drawable.icon_done__dark);
                            fileInfo.progressView.setCircleProgressShow(false);
                        } else {
                            fileInfo.progressView.setInnerBitmap(R.drawable.icon_done__light);
                            fileInfo.progressView.setProgress(100);
                        }
                        fileInfo.errorView.setVisibility(View.GONE);
                    }
                } else if (fileItem.getStatus() == 3
                    || fileItem.getStatus() == 4) {
                    // Statuses 3 and 4 swap the ring for the error icon.
                    fileInfo.progressView.setVisibility(View.GONE);
                    fileInfo.errorView.setVisibility(View.VISIBLE);
                }

                // Reads the status at click time, not bind time, so a file that completed after
                // binding ignores the tap. A pending or running file passes its id, not its row
                // position, to onFileItemClicked.
                fileInfo.progressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int fileStatus = fileItem.getStatus();
                        if (fileStatus == 1
                            || fileStatus == 0) {
                            onFileItemClicked(fileItem.getId());
                        }
                    }
                });
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            if (items.get(position) instanceof TransferFileItem) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * Replaces only the adapter's reference and refreshes every row; the fragment's items
         * field still holds the earlier list.
         */
        public final void setItems(List<Object> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Offsets are in pixels. Vertical lists get 10 above every row and 0 at the sides.
         */
        private int verticalSpace = 10;
        private int horizontalSpace = 0;

        @Override
        public final void getItemOffsets(Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.i;
            if (orientation == layoutManager.VERTICAL) {
                // Only the view that matches this comparison also gets spacing below it.
                if (RecyclerView.e(view) == layoutManager.w() - 1) {   //获取最后一项间距
                    outRect.bottom = verticalSpace;
                }
                outRect.top = verticalSpace;
                outRect.left = horizontalSpace;
                outRect.right = horizontalSpace;
            } else {
                // In the horizontal case the matched view gets right spacing of horizontalSpace,
                // which is 0, and every view gets 10 above and below.
                if (RecyclerView.e(view) == layoutManager.w() - 1) {
                    outRect.right = horizontalSpace;
                }
                outRect.top = verticalSpace;
                outRect.left = horizontalSpace;
                outRect.bottom = verticalSpace;
            }
        }
    }
}
