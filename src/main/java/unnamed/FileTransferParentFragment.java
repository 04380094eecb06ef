/*
 * Runs the file-transfer page: a RecyclerView lists the transfer as a header row, per-category
 * count rows, single file or app rows and image-grid rows, and a half-circle progress bar shows
 * overall progress. The rows and grid cells are repainted as progress arrives, and at the end the
 * bar switches to a success, partial or error look. The driving side calls updateProgress,
 * refreshItem, onItemCompleted and onTransferFinished. findItemPosition turns an item id into a
 * row index and a grid index, and the grid index is kept in selectedGridIndex so the next bind of
 * the grid row repaints only that cell through updateGridItem. Static mode, startTime and
 * elapsedTime are shared across instances, and onTransferFinished writes a history record on a
 * background executor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.CustomCircleProgressBar;
import com.torvonex.videoplayer.mxtransfer.ui.view.FileTransferProgressBarHalfCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses supply initAdapter, onTransferStop and onFileAction. This class owns the views, the
 * row adapter, the grid adapter and the counters that the end-of-transfer summary reads.
 */
public abstract class FileTransferParentFragment extends BaseFragment {
    public static final String TAG = "FileTransferParent";
    public static int MODE_DEFAULT;
    /**
     * mode is compared both with this constant and with the literal 1 in several places, so the
     * two must stay equal or the send and receive branches split.
     */
    public static int MODE_SEND = 1;
    public RecyclerView fileListView;
    public TransferAdapter transferAdapter;
    public FileTransferProgressBarHalfCircle progressBar;
    public RelativeLayout bottomLayout;
    public Button shareMoreBtn;
    /**
     * Handed to TransferAdapter as its rows, so both names refer to the same list, and clearing
     * one clears the other.
     */
    public List<Object> items = new ArrayList<Object>();

    public boolean isChanged;
    public boolean isStopped = false;

    /**
     * Raised by onItemCompleted and clamped to fileCount in updateProgress. onTransferFinished
     * compares it with fileCount to choose the success, partial or error result.
     */
    public int completedCount = 0;
    public int fileCount;
    public static int mode;
    /**
     * Static, so it survives across fragment instances; the history task stores it in the record's
     * path field.
     */
    public static String deviceName = "";
    public static String deviceId = "";

    public String title;
    public String subTitle;

    /**
     * The header's close button is hidden when this equals the last row index. It is also reported
     * in the partial and error summaries.
     */
    public int lastItemIndex = 0;
    public int failedCount = 0;
    /**
     * Written by refreshItem and onItemCompleted from the second slot of findItemPosition, which
     * is -1 when the item is not in a grid, and read when the grid row binds. It is volatile so a
     * write is seen by the thread that binds.
     */
    public volatile int selectedGridIndex = -1;


    /**
     * Read as a SystemClock.elapsedRealtime value, so it must be set from that same clock.
     * elapsedTime is the difference in whole seconds.
     */
    public static long startTime;
    /**
     * In whole seconds. Zero means "not yet computed", which is why onTransferFinished and both
     * exit dialogs reset it to 0.
     */
    public static long elapsedTime;
    public ArrayList extraItems = new ArrayList<>();

    /**
     * The grid of the most recently bound image-grid row. The close button and grid-cell clicks
     * repaint cells through it.
     */
    public GridView currentGridView;
    /**
     * These four are looked up again on every updateGridItem call, so they always point into the
     * last repainted cell.
     */
    public CustomCircleProgressBar currentProgressBar;
    public ImageView currentErrorIcon;
    public View currentCoverView;
    public ImageView currentShortcutIcon;
    /**
     * Set by onTransferFinished. It hides the header close button and chooses which exit dialog
     * hideKeyboard shows.
     */
    public boolean isFinished = false;
    public TextView titleTv1;
    public TextView titleTv2;
    public TextView titleTv3;
    public TextView sendSizeTv;
    public TextView leftTimeTv;
    public TextView transferStateTv;
    /**
     * Rebuilt only when the grid row binds at a new position. Its selectedPaths field collects
     * finished image paths for the photo viewer, and both ImageGridAdapter.getView and
     * updateGridItem read and write it through this field.
     */
    public ImageGridAdapter imageGridAdapter;
    /**
     * Starts at 0. A grid row bound again at the same position keeps its existing
     * ImageGridAdapter, so only the selected cell is repainted.
     */
    public int lastGridPosition;
    public PackageChangeReceiver packageReceiver;


    /**
     * The field is nulled after unregistering, so the stop callback, the quit callback and
     * onDestroyView can all call this and only the first call unregisters. Without an activity,
     * the reference is still dropped.
     */
    public final void unregisterPackageReceiver() {
        if (packageReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(packageReceiver);
            }
            packageReceiver = null;
        }
    }

    /**
     * The filter also lets package-removed broadcasts through, but only an added package redraws
     * the list. Redrawing lets app rows recheck whether the package is installed and relabel their
     * button.
     */
    public class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than package-added, including removal, ends here with no redraw.
            if (intent == null || !intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                return;
            }
            if (transferAdapter != null) {
                transferAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileListView = rootView.findViewById(R.id.file_list);
        progressBar = rootView.findViewById(R.id.process_bar);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        shareMoreBtn = rootView.findViewById(R.id.share_more_btn);
        // Continuing to share is allowed only when the peer reported protocolVersion above 1.
        // Otherwise a toast is shown and nothing changes.
        shareMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean canContinueReceive;
                if (DownloadManager.getInstance().protocolVersion > 1)
                    canContinueReceive = true;
                else
                    canContinueReceive = false;
                if (canContinueReceive) {
                    ActionActivity.unusedFlag = true;
                    FragmentActivity activity = getActivity();
                    FolderFragment folderFragment = new FolderFragment();
                    int containerId = R.id.fragment_container;
                    FragmentManager supportFragmentManager = ((ActionActivity) activity).getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The folder page is found by its "showFolder" tag. The loop below walks the
                    // fragment list from the top down and stops at that page, so only fragments
                    // stacked above it are collected.
                    Fragment showFolderFragment = supportFragmentManager.findFragmentByTag("showFolder");
                    ArrayList<Fragment> fragmentsAbove = new ArrayList<>();
                    List<Fragment> fragments = supportFragmentManager.getFragments();
                    if (fragments != null) {
                        // For example, fragments [A, folder, T1, T2] give fragmentsAbove [T2, T1].
                        // If no fragment has the tag, the search returns null, the loop never
                        // meets it and every fragment is collected.
                        int size = fragments.size();
                        if (size > 0) {
                            // collect the fragments added after the folder page
                            for (int index = size - 1; index >= 0 && fragments.get(index) != showFolderFragment; index--) {
                                fragmentsAbove.add(fragments.get(index));
                            }
                            if (fragmentsAbove.size() > 0) {
                                for (Fragment fragment : fragmentsAbove) {
                                    // Of the fragments above the folder page, only transfer pages
                                    // are removed; other pages stay.
                                    if (fragment instanceof FileTransferParentFragment) {
                                        transaction.remove(fragment);
                                    }
                                }
                            }
                        }
                    }
                    // The removals and the new folder page go into one transaction, so a single
                    // commit swaps the transfer pages for a fresh folder page.
                    transaction.add(containerId, folderFragment, "showFolder");
                    transaction.commit();
                    // rows is the same list as items, so this empties the fragment's items too.
                    // The size, time and count texts are blanked to match.
                    transferAdapter.rows.clear();
                    transferAdapter.notifyDataSetChanged();
                    sendSizeTv.setText("");
                    leftTimeTv.setText("");
                    transferStateTv.setText("");
                } else {
                    TransferUtils.showToastOnUiThread(getActivity(), getString(R.string.transfer_continue_toast));
                }
            }
        });
        titleTv1 = rootView.findViewById(R.id.title_tv1);
        titleTv2 = rootView.findViewById(R.id.title_tv2);
        titleTv3 = rootView.findViewById(R.id.title_tv3);
        sendSizeTv = rootView.findViewById(R.id.sendSize_tv);
        leftTimeTv = rootView.findViewById(R.id.leftTime_tv);
        transferStateTv = rootView.findViewById(R.id.transfer_state_tv);

        // Rows are stacked vertically. SpaceItemDecoration(0, 10) gives each row 10 pixels above
        // and the last row 10 pixels below, and index -1 appends the decoration after any others.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        fileListView.setLayoutManager(layoutManager1);
        transferAdapter = new TransferAdapter(items);
        fileListView.setAdapter(transferAdapter);
        fileListView.addItemDecoration(new SpaceItemDecoration(0, 10), -1);
        ((SimpleItemAnimator) fileListView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Runs after transferAdapter is attached, so a subclass can fill items and notify the
        // adapter here.
        initAdapter();

        // With mode 1 the bottom bar is hidden. In any other mode the share-more button stays
        // disabled until onTransferFinished enables it.
        if (mode == 1) {
            bottomLayout.setVisibility(View.GONE);
            titleTv1.setText(getString(R.string.transfer_page_title_receiver));
        } else {
            titleTv1.setText(getString(R.string.transfer_page_title_send));
            shareMoreBtn.setEnabled(false);
        }
        // The "package" data scheme is needed because package broadcasts carry a package URI; a
        // filter without a scheme matches only intents with no data. The receiver is tied to the
        // activity, which is why unregistering goes through getActivity().
        packageReceiver = new PackageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        getActivity().registerReceiver(packageReceiver, filter);
    }

    /**
     * Called once from onViewCreated, after transferAdapter has been created and attached.
     */
    public abstract void initAdapter();

    /**
     * Called from the header close button and from the stop choice of the running-transfer dialog.
     */
    public abstract void onTransferStop();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A single adapter over mixed row objects. Each row's class picks its view type and layout,
     * and binding branches on the holder class.
     */
    public class TransferAdapter extends RecyclerView.Adapter {
        public List<Object> rows = new ArrayList<Object>();
        public Bitmap placeholderBitmap;

        public TransferAdapter(List<Object> rowItems) {
            rows = rowItems;
        }

        /**
         * PendingItemList is checked first and maps to 4 (image grid). A DownloadItemInfo maps to
         * 5 when its type is 1 and to 3 otherwise. CategoryItem maps to 2. Anything else maps to
         * 1, and the bind casts it to TransferTitleItem.
         */
        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            if (row instanceof PendingItemList) {
                //图片类型
                return 4;
            } else if (row instanceof DownloadItemInfo) {
                if (((DownloadItemInfo) row).getType() == 1) {
                    return 5;
                } else {
                    return 3;
                }
            } else if (row instanceof CategoryItem) {
                return 2;
            } else {
                //头部
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Log.d(TAG, "onCreateViewHolder");
            // Each view type number picks its own layout. These numbers must match getItemViewType
            // and the holder choice below.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(
                            viewType == 1
                                    ? R.layout.item_transfer_title_info
                                    : viewType == 2
                                    ? R.layout.item_transfer_file_count
                                    : viewType == 3
                                    ? R.layout.item_transfer_file_info
                                    : viewType == 4
                                    ? R.layout.item_transfer_image_info
                                    : viewType == 5
                                    ? R.layout.item_transfer_apk_info
                                    : 0,
                            viewGroup,
                            false);
            // ApkItemViewHolder extends FileItemViewHolder, so apk rows go through the file-row
            // bind branch.
            if (viewType == 1) {
                return new TitleViewHolder(view);
            } else if (viewType == 3) {
                return new FileItemViewHolder(view);
            } else if (viewType == 2) {
                return new FileCountViewHolder(view);
            } else if (viewType == 4) {
                return new ImageGridViewHolder(view);
            } else if (viewType == 5) {
                return new ApkItemViewHolder(view);
            } else {
                return null;
            }
        }

        /**
         * Left empty because the payload overload below does all the binding. RecyclerView calls
         * that overload, and it never calls this one.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * The payload list is ignored, so every bind repaints the whole row from its current data.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List list) {
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                TransferTitleItem titleItem = (TransferTitleItem) rows.get(position);
                titleViewHolder.receiveNameTv.setText(titleItem.receiverName);
                titleViewHolder.sendNameTv.setText(titleItem.senderName);
                TextView textView;
                // The local side is shown as the "me" string: the receiver side in MODE_SEND, the
                // sender side otherwise. That label is then colored.
                if (mode == FileTransferParentFragment.MODE_SEND) {
                    titleViewHolder.receiveNameTv.setText(getResources().getString(R.string.transfer_history_page_me));
                    textView = titleViewHolder.receiveNameTv;
                } else {
                    titleViewHolder.sendNameTv.setText(getResources().getString(R.string.transfer_history_page_me));
                    textView = titleViewHolder.sendNameTv;
                }
                textView.setTextColor(getResources().getColor(R.color.color_dark_sky_blue_background));
                // The header shows totalReceivedSize in MODE_SEND and totalSize otherwise,
                // appended to the plural file-count text.
                long size = mode == FileTransferParentFragment.MODE_SEND ? totalReceivedSize : totalSize;
                titleViewHolder.sizeTv.setText(StringUtils.newBuilder(StringFormatter.formatPlural(R.plurals.transfer_file_account_head_item, fileCount, new Object[]{Integer.valueOf(fileCount)})).append(TransferUtils.formatBytes(size)).toString());
                // Stops the transfer, then repaints every cell of the first grid row found so
                // stopped items show their new state. The return after that row means later grid
                // rows are not repainted. The cells are reached through currentGridView, the last
                // bound grid.
                titleViewHolder.closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTransferStop();

                        for (int j = 0; j < rows.size(); j++) {
                            Object object = rows.get(j);
                            if (object instanceof PendingItemList) {
                                for (int index = 0; index < ((PendingItemList) object).items.size(); index++) {
                                    Object item = ((PendingItemList) object).items.get(index);
                                    if (item instanceof DownloadItemInfo) {
                                        updateGridItem(currentGridView, index, (DownloadItemInfo) item);
                                    }
                                }
                                return;
                            }
                        }

                    }
                });
                // The close button is hidden once the transfer has finished, or when lastItemIndex
                // points at the last row.
                if (lastItemIndex == rows.size() - 1) {
                    titleViewHolder.closeBtn.setVisibility(View.GONE);
                }
                if (isFinished) {
                    titleViewHolder.closeBtn.setVisibility(View.GONE);
                }
                // In dark theme the close icon is tinted white.
                if (SkinManager.getInstance().isDarkTheme()) {
                    ColorStateList list2 = AppCompatResources.getColorStateList(getActivity(), R.color.white);
                    ImageViewCompat.setImageTintList(titleViewHolder.closeBtn, list2);
                }
            } else if (holder instanceof FileItemViewHolder) {
                final FileItemViewHolder holderItem = (FileItemViewHolder) holder;
                final DownloadItemInfo item = (DownloadItemInfo) rows.get(position);
                if (item instanceof FileItem4) {
                    if (item.getType() == 1) {
                        holderItem.shortcutIcon.setImageBitmap(StorageUtils.loadApkIcon(getActivity(), ((FileItem4) item).path));
                    } else {
                        String path = ((FileItem4) item).path;
                        if (TextUtils.isEmpty(((FileItem4) item).fileImageUrl)) {
                            ImageLoader.getInstance().displayImage(StringUtils.concat("file://", path), holderItem.shortcutIcon, TransferUtils.createRectangleImageOptions());
                        } else {
                            ImageLoader.getInstance().displayImage(((FileItem4) item).fileImageUrl, holderItem.shortcutIcon, TransferUtils.createRectangleImageOptions());
                        }
                    }
                } else {
                    String path = item.getPath();
                    ImageLoader.getInstance().displayImage(StringUtils.concat("file://", path), holderItem.shortcutIcon, TransferUtils.createRectangleImageOptions());
                }

                String name = item.getName();
                // The name is cut at the first marker and the text before it is kept. For example,
                // "a.mp4" followed by the marker and "x" shows as "a.mp4".
                if (name != null && name.contains("mxvideo_file_name_spit")) {
                    name = name.split("mxvideo_file_name_spit")[0];
                }
                holderItem.nameTv.setText(name);

                holderItem.sizeTv.setText(TransferUtils.formatBytes(item.getSize()));
                // States 0 and 1 show the progress ring. The percent is transferred*100/size,
                // multiplied in long before the cast, and a size of 0 shows 100. For example, 300
                // of 1200 gives 25.
                if (item.getState() == 1 || item.getState() == 0) {
                    int percent = item.getSize() > 0 ? (int) ((item.getTransferredSize() * 100) / item.getSize()) : 100;
                    holderItem.errorIcon.setVisibility(View.GONE);
                    holderItem.installBtn.setVisibility(View.GONE);
                    holderItem.progressBar.setVisibility(View.VISIBLE);
                    holderItem.progressBar.setProgress(percent);
                    // The close bitmap is decoded once per adapter and cached, and tinted white in
                    // dark theme. It is drawn inside the ring while the item is in progress.
                    if (placeholderBitmap == null) {
                        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_24_px__light);
                        if (SkinManager.getInstance().isDarkTheme()) {
                            placeholderBitmap = TransferUtils.tintBitmap(placeholderBitmap, getResources().getColor(R.color.white));
                        }
                    }
                    holderItem.progressBar.setInnerBitmap(placeholderBitmap);
                } else if (item.getState() == 3 || item.getState() == 4) {
                    holderItem.progressBar.setVisibility(View.GONE);
                    holderItem.installBtn.setVisibility(View.GONE);
                    holderItem.errorIcon.setVisibility(View.VISIBLE);

                } else if (item.getState() == 2) {
                    if (mode == FileTransferParentFragment.MODE_SEND) {
                        holderItem.progressBar.setVisibility(View.GONE);
                        holderItem.errorIcon.setVisibility(View.GONE);
                        final String filePath = StorageUtils.getMediaDirByType(item.getType()) + File.separator + item.getName();
                        Log.d(TAG, "====scanFilePath====" + filePath);
                        // let the media scanner pick up the received file
                        Intent scanIntent;
                        Activity activity;
                        // API 19 and above scan the single file. Older versions announce the whole
                        // external storage root as mounted instead.
                        if (Build.VERSION.SDK_INT >= 19) {
                            scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            scanIntent.setData(Uri.fromFile(new File(filePath)));
                            activity = getActivity();
                        } else {
                            activity = getActivity();
                            scanIntent = new Intent("android.intent.action.MEDIA_MOUNTED",
                                    Uri.parse(StringUtils.newBuilder("file://").append(Environment.getExternalStorageDirectory())
                                            .toString()));
                        }
                        activity.sendBroadcast(scanIntent);
                        // The in-app "REFRESH_FILE_LIST" broadcast lets other parts of the app
                        // reload their file lists.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("REFRESH_FILE_LIST"));
                        holderItem.installBtn.setVisibility(View.VISIBLE);
                        // For apps, getPackageInfo throwing NameNotFoundException marks the
                        // package as not installed, which leads to the Install button.
                        if (item.getType() == 1) {
                            final String packageName = item.getPackageName();
                            boolean isAppInstalled;
                            boolean isVersionNewer = false;
                            PackageManager pm = getActivity().getPackageManager();
                            try {
                                pm.getPackageInfo(packageName, 1);
                                isAppInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isAppInstalled = false;
                            }
                            if (isAppInstalled) {
                                holderItem.installBtn.setText(getString(R.string.button_open));
                                holderItem.installBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StorageUtils.launchApp(getActivity(), packageName);
                                    }
                                });
                                // For an installed app, the Open label and listener are replaced
                                // with Update when StorageUtils.isNewerVersion says the received
                                // archive is newer.
                                if (StorageUtils.isNewerVersion(getActivity(), packageName, filePath)) {
                                    isVersionNewer = true;
                                }
                                if (isVersionNewer) {
                                    holderItem.installBtn.setText(getString(R.string.button_update));
                                    holderItem.installBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StorageUtils.installApk(getActivity(), filePath);
                                        }
                                    });
                                }

                            } else {
                                holderItem.installBtn.setText(getString(R.string.button_install));
                                holderItem.installBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StorageUtils.installApk(getActivity(), filePath);

                                    }
                                });
                            }
                        } else {
                            // For other types, Play launches the player only when debugFlag is set
                            // or the path contains a dot. Otherwise TransferUtils.cleanFile is
                            // called with the not-online message.
                            holderItem.installBtn.setText(getString(R.string.button_play));
                            holderItem.installBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri fileUri = Uri.parse(filePath);
                                    if (ActionActivity.debugFlag || filePath.contains(".")) {
                                        ActivityScreen.launch(getActivity(), fileUri, null, false, (byte) 0);
                                    } else {
                                        TransferUtils.cleanFile(getActivity(), getString(R.string.notonline_cannot_play_msg));
                                    }
                                }
                            });
                        }
                    } else {
                        // Outside MODE_SEND a finished row shows a done icon in the ring. Dark
                        // theme hides the circle, and light theme fills it to 100.
                        holderItem.progressBar.setVisibility(View.VISIBLE);
                        if (SkinManager.getInstance().isDarkTheme()) {
                            holderItem.progressBar.setInnerBitmap(R.drawable.mxskin__icon_done__dark);
                            holderItem.progressBar.setCircleProgressShow(false);//不显示圆圈
                        } else {
                            holderItem.progressBar.setInnerBitmap(R.drawable.mxskin__icon_done__light);
                            holderItem.progressBar.setProgress(100);
                        }
                        holderItem.errorIcon.setVisibility(View.GONE);
                    }

                }
                // The item's state is read when the ring is clicked, so a click after the item
                // finishes or fails does nothing. Only states 0 and 1 forward the id to
                // onFileAction.
                holderItem.progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int state = item.getState();
                        if (state == 1 || state == 0) {
                            onFileAction(item.getId());
                        }

                    }
                });

            } else if (holder instanceof FileCountViewHolder) {
                FileCountViewHolder countHolder = (FileCountViewHolder) holder;
                CategoryItem item = (CategoryItem) rows.get(position);
                String contentText = "";
                // Category types 2, 3, 4 and 1 pick the video, audio, photo and app plurals. Any
                // other type leaves the count text empty.
                if (item.type == 2) {
                    contentText = StringFormatter.formatPlural(R.plurals.transfer_page_video_counts, item.count, new Object[]{Integer.valueOf(item.count)});
                } else if (item.type == 3) {
                    contentText = StringFormatter.formatPlural(R.plurals.transfer_page_audio_counts, item.count, new Object[]{Integer.valueOf(item.count)});
                } else if (item.type == 4) {
                    contentText = StringFormatter.formatPlural(R.plurals.transfer_page_photo_counts, item.count, new Object[]{Integer.valueOf(item.count)});
                } else if (item.type == 1) {
                    contentText = StringFormatter.formatPlural(R.plurals.transfer_page_app_counts, item.count, new Object[]{Integer.valueOf(item.count)});
                }

                countHolder.countTv.setText(contentText);
            } else if (holder instanceof ImageGridViewHolder) {
                ImageGridViewHolder gridHolder = (ImageGridViewHolder) holder;
                // The grid is saved in currentGridView so updateGridItem, the close button and
                // cell clicks can reach it after this bind.
                currentGridView = gridHolder.imageGrid;
                final PendingItemList item = (PendingItemList) rows.get(position);

                // A new grid adapter is built only when the row moved to a new position. A rebind
                // at the same position keeps the existing cells, and only the selected cell is
                // repainted below.
                if (lastGridPosition != position) {
                    imageGridAdapter = new ImageGridAdapter(item.items);
                    currentGridView.setAdapter(imageGridAdapter);
                }
                // For example, refreshItem for the third image sets selectedGridIndex to 2 and
                // notifies the grid row, and this repaints cell 2 directly. An index of -1 or one
                // past the list skips the repaint.
                if (selectedGridIndex > -1 && selectedGridIndex < item.items.size()) {
                    updateGridItem(currentGridView, selectedGridIndex, (DownloadItemInfo) item.items.get(selectedGridIndex));
                }
                lastGridPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }


    public class FileItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView sizeTv;
        public CustomCircleProgressBar progressBar;
        public ImageView shortcutIcon;
        public ImageView errorIcon;
        public Button installBtn;

        public FileItemViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.transfer_tv_name);
            sizeTv = itemView.findViewById(R.id.transfer_tv_size);
            progressBar = itemView.findViewById(R.id.cb);
            shortcutIcon = itemView.findViewById(R.id.iv_shortcut);
            errorIcon = itemView.findViewById(R.id.error_iv);
            RelativeLayout itmeLayout = itemView.findViewById(R.id.trnsfer_file_itme_layout);
            installBtn = itemView.findViewById(R.id.install_btn);
        }
    }

    /**
     * The super constructor already sets installBtn. The lookups here set the other fields again
     * from the apk layout, which uses the same ids.
     */
    public class ApkItemViewHolder extends FileItemViewHolder {

        public ApkItemViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.transfer_tv_name);
            sizeTv = itemView.findViewById(R.id.transfer_tv_size);
            progressBar = itemView.findViewById(R.id.cb);
            shortcutIcon = itemView.findViewById(R.id.iv_shortcut);
            errorIcon = itemView.findViewById(R.id.error_iv);
            RelativeLayout itmeLayout = itemView.findViewById(R.id.trnsfer_file_itme_layout);
        }
    }

    public class FileCountViewHolder extends RecyclerView.ViewHolder {
        public TextView countTv;

        public FileCountViewHolder(View itemview) {
            super(itemview);
            countTv = itemview.findViewById(R.id.transfer_file_count_tv);
        }
    }

    public class ImageGridViewHolder extends RecyclerView.ViewHolder {
        public GridView imageGrid;

        public ImageGridViewHolder(View item) {
            super(item);
            imageGrid = item.findViewById(R.id.image_gridview);
        }
    }

    /**
     * Kept as the tag of each grid cell view, so a reused cell skips the findViewById calls.
     */
    public class GridItemHolder {
        public ImageView shortcutIcon;
        public ImageView errorIcon;
        public View coverView;
        public CustomCircleProgressBar progressBar;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveNameTv;
        public TextView sendNameTv;
        public TextView sizeTv;
        public ImageView closeBtn;

        public TitleViewHolder(View itemView) {
            super(itemView);
            receiveNameTv = itemView.findViewById(R.id.tv_receive_name);
            sendNameTv = itemView.findViewById(R.id.tv_send_name);
            sizeTv = itemView.findViewById(R.id.transfer_title_tv_size);
            closeBtn = itemView.findViewById(R.id.close_btn);
        }
    }

    /**
     * Receives the getId value of an item whose ring was clicked while its state was 0 or 1.
     */
    public abstract void onFileAction(int folderId);


    /**
     * Adds spacing only; onDraw below draws nothing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int sideSpacing;
        public int verticalSpacing;

        public SpaceItemDecoration(int sideSpacing, int verticalSpacing) {
            this.sideSpacing = sideSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        /**
         * The layout manager is cast to LinearLayoutManager, so only that manager is supported. In
         * a vertical list each row gets top and side spacing and only the last row also gets
         * bottom spacing; a horizontal list mirrors this with right spacing on the last item. With
         * (0, 10) each row is 10 pixels below the previous one and the last row ends 10 pixels
         * above the list edge.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = manager.getOrientation();
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = manager.getItemCount();
            if (orientation == RecyclerView.VERTICAL) {
                if (itemPosition == itemCount - 1)
                    outRect.bottom = verticalSpacing;
                outRect.top = verticalSpacing;
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;
            } else {
                if (itemPosition == itemCount - 1)
                    outRect.right = sideSpacing;
                outRect.top = verticalSpacing;
                outRect.left = sideSpacing;
                outRect.bottom = verticalSpacing;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

    }

    /**
     * Backs the GridView inside an image-grid row. getItem returns null and getItemId returns 0,
     * so the cells are built only through getView from itemList.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public ArrayList itemList;
        public Bitmap placeholderBitmap;
        /**
         * Paths of finished images in the order they finished, without duplicates, passed to the
         * photo viewer. It only grows, and it is read and written through the fragment's
         * imageGridAdapter field.
         */
        public String[] selectedPaths;

        public ImageGridAdapter(ArrayList items) {
            itemList = items;
        }

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder gridItemHolder;
            final DownloadItemInfo item = (DownloadItemInfo) itemList.get(position);
            // A new cell inflates its views and keeps its holder as the tag. A reused cell takes
            // the holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_image, null);
                gridItemHolder = new GridItemHolder();
                gridItemHolder.shortcutIcon = convertView.findViewById(R.id.iv_shortcut);
                gridItemHolder.progressBar = convertView.findViewById(R.id.pb);
                gridItemHolder.errorIcon = convertView.findViewById(R.id.error_iv);
                gridItemHolder.coverView = convertView.findViewById(R.id.cover_view);
                convertView.setTag(gridItemHolder);
            } else {
                gridItemHolder = (GridItemHolder) convertView.getTag();
            }
            final int state = item.getState();

            String path = "";
            // In MODE_SEND a thumbnail click opens the photo viewer with this cell's grid position
            // as the index into selectedPaths, and only while that index is inside the array.
            if (mode == FileTransferParentFragment.MODE_SEND) {
                gridItemHolder.shortcutIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPaths != null && selectedPaths.length > 0 && position < selectedPaths.length) {
                            TransferUtils.showPhotoViewer(getActivity(), selectedPaths, position);
                        }
                    }
                });
                path = item.getPath();
            } else {
                // Outside MODE_SEND each grid item is cast to FileItem4, so receive-side grids
                // must hold only FileItem4 entries.
                path = ((FileItem4) item).path;
            }
            ImageLoader.getInstance().displayImage(StringUtils.concat("file://", path), gridItemHolder.shortcutIcon, TransferUtils.createRectangleImageOptions());
            // States 3 and 4 show the error icon. State 2 hides the ring, the error icon and the
            // cover.
            if (state == 3 || state == 4) {
                gridItemHolder.progressBar.setVisibility(View.GONE);
                gridItemHolder.errorIcon.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                gridItemHolder.progressBar.setVisibility(View.GONE);
                gridItemHolder.errorIcon.setVisibility(View.GONE);
                gridItemHolder.coverView.setVisibility(View.GONE);
                // Each finished image adds its path to the shared list once. That list
                // is on the grid adapter field, not this adapter, and it feeds the photo viewer's
                // paths.
                String[] curSelectedpaths = imageGridAdapter.selectedPaths;
                // Only DownloadItem entries have a path to add. For example, ["a.jpg"] becomes
                // ["a.jpg","b.jpg"] when b.jpg finishes, and a.jpg finishing again keeps the same
                // array because the loop finds it.
                DownloadItem item1 = item instanceof DownloadItem ? (DownloadItem) item : null;
                String[] newSelectedpaths = null;
                if (curSelectedpaths != null) {
                    boolean isSameDir = false;
                    for (int i = 0; i < curSelectedpaths.length; i++) {
                        if (item1 == null || !curSelectedpaths[i].equals(item1.path)) {
                            continue;
                        }
                        isSameDir = true;
                        break;
                    }
                    if (isSameDir) {
                        newSelectedpaths = curSelectedpaths;
                    } else if (item1 != null) {
                        newSelectedpaths = new String[curSelectedpaths.length + 1];
                        System.arraycopy(curSelectedpaths, 0, newSelectedpaths, 0, curSelectedpaths.length);
                        newSelectedpaths[curSelectedpaths.length] = item1.path;
                    }
                } else {
                    newSelectedpaths = new String[1];
                    if (item1 != null) {
                        newSelectedpaths[0] = item1.path;
                    }
                }
                imageGridAdapter.selectedPaths = newSelectedpaths;

            }
            // The close bitmap is decoded once per grid adapter and cached. Every cell gets it as
            // the ring's inner icon, whatever its state.
            if (placeholderBitmap == null) {
                placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_24_px__light);
                if (SkinManager.getInstance().isDarkTheme()) {
                    placeholderBitmap = TransferUtils.tintBitmap(placeholderBitmap, getResources().getColor(R.color.white));
                }
            }
            gridItemHolder.progressBar.setInnerBitmap(placeholderBitmap);
            // The state here was captured when the cell was built, not when it is clicked. A click
            // in state 0 or 1 forwards the id and then repaints this cell through updateGridItem.
            gridItemHolder.progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 1 || state == 0) {
                        onFileAction(item.getId());
                        updateGridItem(currentGridView, position, item);
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Repaints one grid cell in place without rebuilding the grid. indexPosition is used as a
     * GridView child index, which counts the cells that are laid out, and a missing child does
     * nothing. The cell's views are kept in the current* fields.
     */
    public void updateGridItem(GridView gridView, int indexPosition, final DownloadItemInfo item) {
        if (gridView == null) {
            return;
        }
        View selectedGridViewItem = gridView.getChildAt(indexPosition);
        if (selectedGridViewItem != null) {
            currentProgressBar = selectedGridViewItem.findViewById(R.id.pb);
            currentErrorIcon = selectedGridViewItem.findViewById(R.id.error_iv);
            currentCoverView = selectedGridViewItem.findViewById(R.id.cover_view);
            currentShortcutIcon = selectedGridViewItem.findViewById(R.id.iv_shortcut);
            // Unlike the getView listener, this one reads the item's state at click time.
            currentProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = item.getState();
                    if (state == 1 || state == 0) {
                        onFileAction(item.getId());
                    }

                }
            });

            String path = item.getPath();
            // An empty path skips the image load and keeps whatever image the cell already shows.
            if (!TextUtils.isEmpty(path)) {
                ImageLoader.getInstance().displayImage(StringUtils.concat("file://", path), currentShortcutIcon, TransferUtils.createRectangleImageOptions());
            }
            // The percent is worked out as in the row bind, with a size of 0 giving 100. The cover
            // stays visible while the item is in progress.
            if (item.getState() == 1 || item.getState() == 0) {
                int percent = item.getSize() > 0 ? (int) ((item.getTransferredSize() * 100) / item.getSize()) : 100;
                currentErrorIcon.setVisibility(View.GONE);
                currentProgressBar.setVisibility(View.VISIBLE);
                currentProgressBar.setProgress(percent);
                currentCoverView.setVisibility(View.VISIBLE);
            } else if (item.getState() == 3 || item.getState() == 4) {
                currentProgressBar.setVisibility(View.GONE);
                currentErrorIcon.setVisibility(View.VISIBLE);
            } else if (item.getState() == 2) {
                currentProgressBar.setVisibility(View.GONE);
                currentErrorIcon.setVisibility(View.GONE);
                currentCoverView.setVisibility(View.GONE);
                // This is the same merge into selectedPaths as in getView, so imageGridAdapter
                // must already exist when a finished cell is repainted.
                String[] curSelectedpaths = imageGridAdapter.selectedPaths;
                DownloadItem item1 = item instanceof DownloadItem ? (DownloadItem) item : null;
                String[] newSelectedpaths = null;
                if (curSelectedpaths != null) {
                    boolean isSameDir = false;
                    for (int i = 0; i < curSelectedpaths.length; i++) {
                        if (item1 == null || !curSelectedpaths[i].equals(item1.path)) {
                            continue;
                        }
                        isSameDir = true;
                        break;
                    }
                    if (isSameDir) {
                        newSelectedpaths = curSelectedpaths;
                    } else if (item1 != null) {
                        newSelectedpaths = new String[curSelectedpaths.length + 1];
                        System.arraycopy(curSelectedpaths, 0, newSelectedpaths, 0, curSelectedpaths.length);
                        newSelectedpaths[curSelectedpaths.length] = item1.path;
                    }
                } else {
                    newSelectedpaths = new String[1];
                    if (item1 != null) {
                        newSelectedpaths[0] = item1.path;
                    }
                }
                imageGridAdapter.selectedPaths = newSelectedpaths;
            }
        }
    }

    /**
     * totalSize is the denominator of the overall percent and the size in the finish summary.
     * totalReceivedSize feeds the MODE_SEND header and the final size text.
     */
    public long totalSize;
    public long speed;
    public long totalReceivedSize;
    public long sentSize;

    /**
     * Returns early while the fragment is detached or being removed, so no view is touched once
     * the page is going away.
     */
    @SuppressLint("StringFormatMatches")
    public void updateProgress(long total, long size, long speed) {
        if (isDetached() || isRemoving()) {
            return;
        }
        // Holds the remaining amount divided by the rate, which is then formatted as a duration.
        // For example, total 1000, size 400 and speed 100 give 6. A speed of 0 gives 0.
        this.speed = speed != 0 ? (total - size) / speed : 0;
        sentSize = size;
        // The percent divides by the field totalSize, and a totalSize still 0 gives 0. For example,
        // size 250 with totalSize 1000 gives 25. The product is done in long, so it does not
        // overflow int before the cast.
        int path = totalSize != 0 ? (int) (size * 100 / totalSize) : 0;

        // Keeps the count from exceeding fileCount, so the "done" numbers never pass the total.
        if (completedCount > fileCount) {
            completedCount = fileCount;
        }
        String timeStr = TransferUtils.formatDuration(this.speed, getActivity());
        TransferUtils.setTextWithSmallNumbers(leftTimeTv, timeStr);
        String sizeStr = TransferUtils.formatBytes(sentSize);
        TransferUtils.setTextWithSmallNumbers(sendSizeTv, sizeStr);
        // Mode 1 uses the receive title and any other mode uses the send title. The bar shows it
        // on its first row and an empty second row.
        title = getString(mode == 1 ? R.string.mxshare_share_files_pb_title_receive : R.string.mxshare_share_files_pb_title_send);
        subTitle = "";
        //用于圆形进度条的数据显示
        progressBar.showIcon = false;
        progressBar.firstRowStr = title;
        progressBar.secondRowStr = subTitle;
        progressBar.invalidate();
        progressBar.setProgress(path);
    }

    public long lastSize;

    /**
     * Picks one of three outcomes by comparing completedCount with fileCount: all done is success,
     * some done is partial, and otherwise error. Equality is tested first, so fileCount 0 with
     * completedCount 0 counts as success. For example, with 5 files, 5 gives success, 3 gives
     * partial and 0 gives error.
     */
    public void onTransferFinished() {
        isFinished = true;
        // elapsedTime is computed only if it is still 0. In the error branch, showErrorState
        // computes it again and overwrites it.
        if (elapsedTime == 0) {
            elapsedTime = (SystemClock.elapsedRealtime() - startTime) / 1000;
        }
        String from, type, times, size;
        // These locals shadow the fields of the same name. The success branch reports 0 for both,
        // and the other branches copy the fields.
        int count, failedCount, lastItemIndex;
        if (completedCount == fileCount) {
            type = "success";
            int value = Color.parseColor("#ff43da86");
            int alertValue = getResources().getColor(R.color.transfer_success_background);
            String text = getResources().getString(R.string.mxshare_share_success);
            // For success the bar gets the check icon and success colors, and its progress
            // rectangle is set to the whole total rectangle so the ring is drawn full.
            progressBar.successIcon = progressBar.checkIcon;
            progressBar.showIcon = true;
            progressBar.strokePaint.setColor(value);
            progressBar.totalSizePaint.setStyle(Paint.Style.STROKE);//空心画
            progressBar.successPaint.setColor(alertValue);
            progressBar.progressRect.set(progressBar.totalRect.left, progressBar.totalRect.top, progressBar.totalRect.right, progressBar.totalRect.bottom);
            progressBar.firstRowStr = text;
            progressBar.secondRowStr = "";
            progressBar.invalidate();
            times = TransferUtils.formatDuration(elapsedTime, getActivity());
            size = TransferUtils.formatBytes(totalSize);
            count = fileCount;
            failedCount = 0;
            lastItemIndex = 0;
            from = getFromType();
        } else if (completedCount > 0 && completedCount < fileCount) {
            type = "complete";
            int value = SkinManager.getInstance().getSkin().getColor(getActivity(), R.color.mxskin__transfer_not_all_success_background__light);
            int failedValue = Color.parseColor("#ffffb721");

            String text = getResources().getString(R.string.mxshare_share_completed);
            // The partial result uses the alert icon with the partial colors and the same
            // full-ring rectangle.
            progressBar.successIcon = progressBar.alertIcon;
            progressBar.showIcon = true;
            progressBar.strokePaint.setColor(failedValue);
            progressBar.totalSizePaint.setStyle(Paint.Style.STROKE);//空心画
            progressBar.successPaint.setColor(value);
            progressBar.progressRect.set(progressBar.totalRect.left, progressBar.totalRect.top, progressBar.totalRect.right, progressBar.totalRect.bottom);
            progressBar.firstRowStr = text;
            progressBar.secondRowStr = "";
            progressBar.invalidate();
            times = TransferUtils.formatDuration(elapsedTime, getActivity());
            size = TransferUtils.formatBytes(totalSize);
            count = fileCount;
            failedCount = this.failedCount;
            lastItemIndex = this.lastItemIndex;
            from = getFromType();
        } else {
            type = "error";
            showErrorState();
            times = TransferUtils.formatDuration(elapsedTime, getActivity());
            size = TransferUtils.formatBytes(totalSize);
            count = fileCount;
            failedCount = this.failedCount;
            lastItemIndex = this.lastItemIndex;
            from = getFromType();
        }
        // One summary per finished transfer, carrying the outcome, duration, total size, counts
        // and entry point.
        TransferUtils.startTransfer(type, times, size, count, failedCount, lastItemIndex, from);

        // Row 0 is rebound so the header hides its close button now that isFinished is true. This
        // relies on the header being the first row.
        transferAdapter.notifyItemChanged(0);
        titleTv2.setText(getString(R.string.transfer_page_title_time_userd));
        titleTv3.setText(getString(R.string.transfer_page_title_files_complete));
        String timeStr = TransferUtils.formatDuration(elapsedTime, getActivity());
        TransferUtils.setTextWithSmallNumbers(leftTimeTv, timeStr);
        // The size text shows totalReceivedSize minus lastSize.
        String sizeStr = TransferUtils.formatBytes(totalReceivedSize - lastSize);
        TransferUtils.setTextWithSmallNumbers(sendSizeTv, sizeStr);

        // Building the history string and writing the database run off the UI thread.
        // The application context is read before the task is queued, so the task does not need
        // the fragment to still be attached when it runs.
        final Context appContext = getActivity().getApplicationContext();
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MediaFileStore mediaFileStore = new MediaFileStore(appContext);
                MediaFile2 mediaFile = new MediaFile2();
                // The record's fields are filled this way: dateAdded takes totalSize, size takes
                // the current time in milliseconds, title takes the device name from
                // TransferUtils, path takes deviceName, mediaType takes mode and duration takes
                // fileCount.
                mediaFile.dateAdded = totalSize;
                mediaFile.size = new Date().getTime();
                mediaFile.title = TransferUtils.getDeviceName();
                mediaFile.path = deviceName;
                mediaFile.mediaType = mode;
                mediaFile.duration = fileCount;

                StringBuilder infoBuilder = new StringBuilder();
                // Mode 1 reads FileSendManager tasks and other modes read DownloadManager files.
                // If the chosen list is null, the task returns without saving anything.
                if (mode == 1) {
                    if (FileSendManager.getInstance().tasks == null) {
                        return;
                    }
                    for (int i = 0; i < FileSendManager.getInstance().tasks.size(); i++) {
                        DownloadItem item = FileSendManager.getInstance().tasks.get(i);
                        // Only entries in state 2 are written. Each entry is the parent folder
                        // plus the name, an optional ";=;" title and an optional ";;" thumbnail,
                        // then "__=__" with the size, "__=__" with the item count, and "||"
                        // between entries.
                        if (item.state == 2) {
                            String parentDir = StorageUtils.getParentDir(item.path);
                            String info = parentDir + item.name;

                            Log.d(TAG, "===valideTime===" + item.duration);
                            // An item with a positive duration also gets its own row in
                            // download_file_table. The row is written here on the executor thread,
                            // one insert per item.
                            if (item.duration > 0) {
                                SQLiteOpenHelper helper = HistoryDatabase.getInstance(appContext);
                                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("fileName", item.name);
                                values.put("filePath", item.path);
                                values.put("validTime", Long.valueOf(item.duration));
                                writableDatabase.insert("download_file_table", null, values);
                            }

                            if (!TextUtils.isEmpty(item.title)) {
                                info = StringUtils.newBuilderPair(info, ";=;").append(item.title).toString();
                            }
                            String path = item.thumbnailPath;
                            if (!TextUtils.isEmpty(path)) {
                                info = StringUtils.concatThree(info, ";;", path);
                            }
                            String infoSize = TransferUtils.formatBytes(item.size);
                            infoBuilder.append(info).append("__=__").append(infoSize);
                            infoBuilder.append("__=__");
                            infoBuilder.append(item.itemCount);
                            if (i != FileSendManager.getInstance().tasks.size() - 1) {
                                infoBuilder.append("||");
                            }
                        }
                    }
                } else {
                    if (DownloadManager.getInstance().files == null) {
                        return;
                    }
                    for (int i = 0; i < DownloadManager.getInstance().files.size(); i++) {
                        FileItem4 item = DownloadManager.getInstance().files.get(i);
                        if (item.state == 2) {
                            // The receive-side name is cut at the marker just as in the row bind.
                            // Each entry ends with fileType instead of an item count.
                            String title = item.name;
                            if (title.contains("mxvideo_file_name_spit")) {
                                title = title.split("mxvideo_file_name_spit")[0];
                            }
                            String parentDir = StorageUtils.getParentDir(item.path);
                            String info = parentDir + title;
                            //这里是app才需要存入包名
                            if (!TextUtils.isEmpty(item.description)) {
                                // The ";=;" description part is followed by text that
                                // StringUtils.appendPair builds from the item name and ".apk".
                                info = StringUtils.appendPair(StringUtils.newBuilderPair(info, ";=;").append(item.description).append(";=;"), item.name, ".apk");
                            }
                            String path = item.fileImageUrl;
                            if (!TextUtils.isEmpty(path)) {
                                info = StringUtils.concatThree(info, ";;", path);
                            }
                            String infoSize = TransferUtils.formatBytes(item.size);
                            infoBuilder.append(info).append("__=__").append(infoSize);
                            infoBuilder.append("__=__");
                            infoBuilder.append(item.fileType);
                            if (i != DownloadManager.getInstance().files.size() - 1) {
                                infoBuilder.append("||");
                            }
                        }
                    }
                }
                Log.d(TAG, "========saveData=====" + infoBuilder.toString());
                // An empty history string saves nothing. Otherwise SaveHistoryTask is queued on
                // the same executor.
                if (!TextUtils.isEmpty(infoBuilder.toString())) {
                    mediaFile.mimeType = infoBuilder.toString();
                    ThreadPools.getExecutor().execute(new SaveHistoryTask(mediaFileStore, mediaFile));
                }
            }
        });
        // Share-more is enabled only after the peer's hello has been received, and only then does
        // it get the rounded background.
        shareMoreBtn.setEnabled(DownloadManager.getInstance().helloReceived ? true : false);
        if (DownloadManager.getInstance().helloReceived) {
            shareMoreBtn.setBackgroundResource(R.drawable.shape_corner);
        }
        // Reset so the next transfer computes its own duration.
        elapsedTime = 0;
    }


    /**
     * Returns "download" when the static fromDownloadList flag is set and clears that flag, so it
     * is reported only once. It returns "p2pshare" when the activity came from the player, and
     * "list" otherwise, including when there is no ActionActivity.
     */
    public String getFromType() {
        String from = "list";
        if (getActivity() != null && getActivity() instanceof ActionActivity) {
            if (ActionActivity.fromDownloadList) {
                from = "download";
                ActionActivity.fromDownloadList = false;
            } else if (((ActionActivity) getActivity()).fromMxPlayer) {
                from = "p2pshare";
            }
        } else {
            from = "list";
        }
        return from;
    }

    /**
     * Gives the bar the alert icon, the error text and the error colors with a full ring. It
     * always recomputes elapsedTime from startTime, unlike onTransferFinished's guarded
     * computation.
     */
    public void showErrorState() {
        String text = getString(R.string.share_error_msg);
        progressBar.successIcon = progressBar.alertIcon;
        progressBar.showIcon = true;
        progressBar.firstRowStr = text;
        progressBar.secondRowStr = "";
        progressBar.successPaint.setColor(progressBar.getResources().getColor(R.color.transfer_bar_error_background));
        progressBar.progressRect.set(progressBar.totalRect.left, progressBar.totalRect.top, progressBar.totalRect.right, progressBar.totalRect.bottom);
        progressBar.strokePaint.setColor(Color.parseColor("#fff2405d"));
        progressBar.invalidate();
        elapsedTime = (SystemClock.elapsedRealtime() - startTime) / 1000;
    }


    /**
     * Returns {row index, grid index}. A direct row match gives {i, -1}, a grid match gives {i,
     * cell index}, and no match or an id of -1 gives {-1, -1}. Direct rows match on getId, while
     * grid entries match on DownloadItem.mediaId or FileItem4.fileId. For example, rows [header,
     * category, grid of 3] and the second image's id give {2, 1}.
     */
    public int[] findItemPosition(int mediaId) {
        int[] result = new int[]{-1, -1};
        if (mediaId == -1) {
            return result;
        }

        for (int i = 0; i < transferAdapter.rows.size(); i++) {
            Object row = transferAdapter.rows.get(i);
            if (row instanceof DownloadItemInfo) {
                DownloadItemInfo item = (DownloadItemInfo) row;
                if (item.getId() == mediaId) {
                    result[0] = i;
                    break;
                }
            } else if (row instanceof PendingItemList) {

                for (int index = 0; index < ((PendingItemList) row).items.size(); index++) {
                    Object item = ((PendingItemList) row).items.get(index);
                    if (item instanceof DownloadItem) {
                        if (((DownloadItem) item).mediaId == mediaId) {
                            result[0] = i;
                            result[1] = index;
                            return result;
                        }

                    }
                    if (item instanceof FileItem4) {
                        if (((FileItem4) item).fileId == mediaId) {
                            result[0] = i;
                            result[1] = index;
                            return result;
                        }
                    }

                }
            }
        }
        return result;
    }

    /**
     * Looks up the item the same way as findItemPosition, but matches grid entries by getId, and
     * returns its size. An id of -1 or no match gives 0.
     */
    public long getFileSize(int mediaId) {
        if (mediaId == -1) {
            return 0;
        }

        for (int i = 0; i < transferAdapter.rows.size(); i++) {
            Object row = transferAdapter.rows.get(i);
            if (row instanceof DownloadItemInfo) {
                DownloadItemInfo item = (DownloadItemInfo) row;
                if (item.getId() == mediaId) {
                    return item.getSize();
                }

            } else if (row instanceof PendingItemList) {

                for (int index = 0; index < ((PendingItemList) row).items.size(); index++) {
                    Object item = ((PendingItemList) row).items.get(index);
                    if (item instanceof DownloadItemInfo) {
                        if (((DownloadItemInfo) item).getId() == mediaId) {
                            return ((DownloadItemInfo) item).getSize();
                        }

                    }
                }
            }
        }
        return 0;
    }

    /**
     * selectedGridIndex is set before the notify, so the grid-row bind repaints the right cell.
     * For a direct row it becomes -1 and no cell is repainted.
     */
    public void refreshItem(int mediaId) {
        int[] position = findItemPosition(mediaId);
        int itemPosition = position[0];
        selectedGridIndex = position[1];
        transferAdapter.notifyItemChanged(itemPosition);
    }

    /**
     * Does the same as refreshItem, then counts the completion and shows it as, for example,
     * "3/5".
     */
    public void onItemCompleted(int mediaId) {
        int[] position = findItemPosition(mediaId);
        int itemPosition = position[0];
        selectedGridIndex = position[1];
        transferAdapter.notifyItemChanged(itemPosition);
        completedCount++;
        String text = completedCount + "/" + fileCount;
        transferStateTv.setText(text + "");
    }

    public void updateCountText() {
        String text = completedCount + "/" + fileCount;
        transferStateTv.setText(text + "");
    }

    /**
     * Shows an exit dialog that depends on whether the transfer has finished. While running, a
     * bottom sheet offers resume or stop, and stopping calls onTransferStop, unregisters the
     * receiver, pops the page and resets elapsedTime.
     */
    @Override
    public void hideKeyboard() {
        if (!isFinished) {
            final FragmentActivity activity = getActivity();
            final TransferCallback callback = new TransferCallback() {
                @Override
                public void onQuit() {
                }

                @Override
                public void onStopTransfer() {
                    onTransferStop();
                    unregisterPackageReceiver();
                    TransferUtils.popTopFragment(getActivity());
                    elapsedTime = 0;
                }
            };
            final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
            dialog.show();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View dialogView = View.inflate(activity, R.layout.dialog_custom_layout, null);
            dialog.setContentView(dialogView);
            dialog.findViewById(R.id.resume_btn).setOnClickListener(new ResumeClickListener(dialog));
            dialog.findViewById(R.id.stop_btn).setOnClickListener(new StopClickListener(dialog, callback));
        } else {
            // After the transfer finishes, a quit or stay dialog is shown, and quit unregisters
            // the receiver and pops the page.
            final Context activity = getActivity();
            final TransferCallback callback = new TransferCallback() {
                @Override
                public void onQuit() {
                    unregisterPackageReceiver();
                    TransferUtils.popTopFragment(getActivity());
                }

                @Override
                public void onStopTransfer() {
                }
            };
            final AlertDialog2 dialog = new AlertDialog2.Builder(activity).create();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_transfer_page_layout, null);
            dialog.setView(view);
            TextView quitTv = view.findViewById(R.id.quit_tv);
            TextView stayTv = view.findViewById(R.id.stay_tv);
            quitTv.setOnClickListener(new QuitClickListener(dialog, callback));
            stayTv.setOnClickListener(new StayClickListener(dialog));

            dialog.show();
            Window dialogWindow = dialog.getWindow();
            // 320 dp is turned into pixels and rounded. For example, density 3.0 gives 960.5,
            // which is cast to 960.
            dialogWindow.setLayout((int) (320 * activity.getResources().getDisplayMetrics().density + 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // quit or stay.
            dialog.setCancelable(false);
            elapsedTime = 0;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away. Since the field was already nulled after a stop or
        // quit, this does nothing in those cases.
        unregisterPackageReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
