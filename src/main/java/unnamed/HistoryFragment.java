/*
 * Shows the transfer history as one flat, scrolling list. Each transfer group header is followed
 * by its category rows, file rows, photo grids and a view-more row, and the user can collapse,
 * expand and delete those groups. onViewCreated starts a HistoryLoader task with this fragment as
 * its listener, wires the list, and builds a floating delete menu. That menu is attached to the
 * window's content view over a header's close button and removed again on most taps and scrolls.
 * The adapter and its click handlers read and rewrite the shared items list, while collapsedItems
 * and countsByCategory remember which rows are hidden so they can be put back in place.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvonex.videoplayer.mxtransfer.ui.view.CustomCircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryLoader.HistoryLoadListener {
    public RelativeLayout historyLayout;
    public RecyclerView historyList;
    public HistoryAdapter adapter;
    public RelativeLayout noDataLayout;
    public Button shareButton;
    public ViewGroup contentContainer;
    public DeleteMenu deleteMenu;
    public HistoryLoader loader;
    public PackageReceiver packageReceiver;
    /**
     * Flat display list that the adapter reads directly. Adapter positions, selectedPosition and
     * removeGroup all index into it, so each change to it is followed by notifyDataSetChanged
     * before positions are used again.
     */
    public List<HistoryItem> items = new ArrayList<>();
    public List<HistoryItem> selectedItems = new ArrayList<>();
    /**
     * Maps a CategoryItem to the rows or images currently hidden under it. Expanding sets the
     * entry back to null rather than removing the key, so code that walks the keys checks for null
     * values.
     */
    public HashMap<HistoryItem, List<HistoryItem>> collapsedItems = new HashMap<>();
    /**
     * Keyed by a transfer group id (the groupId of a category or view-more row), not by category.
     * The value is the number of categories in that group that currently have hidden items; above
     * zero the group's view-more row offers more, zero or a missing key makes it offer less.
     */
    public HashMap<Integer, Integer> countsByCategory = new HashMap<>();
    /**
     * Adapter position of the header whose close button last opened the delete menu, or -1 before
     * any was tapped; both delete options do nothing while it is -1.
     */
    public int selectedPosition = -1;
    /**
     * Group id of the header most recently passed to removeGroup, written before its background
     * delete task is queued; stays -1 until then.
     */
    public int selectedGroupId = -1;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the base class field so onViewCreated can look up child views from it.
        this.rootView = inflater.inflate(LayoutIds.fragment_history, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels a still-running load task with interruption and clears the loader's reference to
        // it. The receiver registered against the activity in onViewCreated must be unregistered
        // here, since the platform throws when unregistering a receiver that is not registered.
        HistoryLoader historyLoader = this.loader;
        AsyncTask task = historyLoader.task;
        if (task != null) {
            task.cancel(true);
            historyLoader.task = null;
        }
        this.getActivity().unregisterReceiver(this.packageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loader is given the application context rather than the activity, and its task
        // starts on the shared thread pool before any view below is looked up.
        this.loader = new HistoryLoader(this.getActivity().getApplicationContext());
        this.loader.listener = this;
        this.loader.task = this.loader.new LoadTask();
        this.loader.task.executeOnExecutor(ThreadPools.executor(), new Void[0]);
        this.historyLayout = (RelativeLayout) this.rootView.findViewById(ViewIds2.history_layout);
        // Tapping empty space in the history area dismisses the floating delete menu. indexOfChild
        // returns -1 when the menu is not attached, and only an index above 0 counts, so the
        // content view's first child is never the one removed.
        this.historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HistoryFragment.this.contentContainer.indexOfChild(HistoryFragment.this.deleteMenu.rootView) > 0) {
                    HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                }

            }
        });
        // The delete menu lives in the window's content frame, not in this fragment's layout, so
        // it can be placed over the list at screen coordinates.
        this.contentContainer = (ViewGroup) this.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        this.shareButton = (Button) this.rootView.findViewById(ViewIds2.sharenow_btn);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferUtils.showFolderFragment(HistoryFragment.this.getActivity(), true);
            }
        });
        // Inflated once with no parent and then attached and detached on demand; every handler
        // that shows it removes it first so it is never added twice.
        this.deleteMenu = new DeleteMenu();
        this.deleteMenu.rootView = LayoutInflater.from(this.getActivity()).inflate(LayoutIds.delete_file_view, (ViewGroup) null);
        this.deleteMenu.deleteHistoryLayout = (LinearLayout) this.deleteMenu.rootView.findViewById(ViewIds2.delete_history_layout);
        this.deleteMenu.deleteFileLayout = (LinearLayout) this.deleteMenu.rootView.findViewById(ViewIds2.delete_file_layout);
        // Removes only the history rows of the selected group, using delete type 0, then closes
        // the menu.
        this.deleteMenu.deleteHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HistoryFragment.this.selectedPosition > -1) {
                    removeGroup(HistoryFragment.this, HistoryFragment.this.selectedPosition, 0);
                    HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                }

            }
        });
        // Asks for confirmation before deleting the group's files. The warning is a plural string
        // built from the group's file count, which is 0 when the selected row is not a group
        // header.
        this.deleteMenu.deleteFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HistoryFragment.this.selectedPosition > -1) {
                    View messageView = LayoutInflater.from(HistoryFragment.this.getActivity()).inflate(LayoutIds.dialog_delete_file_layout, (ViewGroup) null);
                    HistoryItem groupHistoryItem = (HistoryItem) HistoryFragment.this.items.get(HistoryFragment.this.selectedPosition);
                    int fileCount = 0;
                    if (groupHistoryItem instanceof HistoryGroupItem) {
                        fileCount = ((HistoryGroupItem) groupHistoryItem).fileCount;
                    }

                    TextView tv = (TextView) messageView.findViewById(ViewIds2.tv1);
                    int warningMsgIdWithArg = StringResIds.file_delete_warning;
                    String warningMsg = StringFormatter.getQuantityString(warningMsgIdWithArg, fileCount, new Object[]{Integer.valueOf(fileCount)});
                    tv.setText(warningMsg);
                    AlertDialog.Builder builder = new AlertDialog.Builder(HistoryFragment.this.getActivity());
                    builder.setView(messageView);
                    String title = HistoryFragment.this.getString(StringResourceIds.file_detete_title);
                    builder.setTitle(title);
                    // The positive listener receives selectedPosition as it is when the dialog is
                    // built, so a later tap on another close button does not change which group
                    // this dialog acts on.
                    builder.setPositiveButton(HistoryFragment.this.getString(StringResourceIds.file_detete_sure), new DialogClickListener(HistoryFragment.this, HistoryFragment.this.selectedPosition));
                    builder.setNegativeButton(HistoryFragment.this.getString(StringResourceIds.file_detete_cancle), new CancelClickListener(HistoryFragment.this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Set after show so back presses and outside taps cannot dismiss the dialog
                    // and the user must pick one of the two buttons. The menu is removed at once
                    // because the dialog takes its place.
                    dialog.setCancelable(false);
                    HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                }
            }
        });
        this.historyList = (RecyclerView) this.rootView.findViewById(ViewIds2.history_list);
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(ViewIds2.nodata_layout);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this.getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutmanager.setOrientation(1);
        this.historyList.setLayoutManager(layoutmanager);
        this.adapter = new HistoryAdapter();
        this.historyList.setAdapter(this.adapter);
        // Any scroll moves the close button away from the screen position the menu was placed at,
        // so the menu is dismissed rather than left over the wrong row.
        this.historyList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
            }
        });
        // Returning false leaves fling handling to RecyclerView's default behavior.
        this.historyList.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return false;
            }
        });
        // Package added and removed broadcasts carry a package: data URI, so the filter needs the
        // "package" scheme or neither action would match.
        this.packageReceiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        this.getActivity().registerReceiver(this.packageReceiver, intentFilter);
    }

    /**
     * Asks the media scanner to pick up a changed or deleted file. On API 19 and above it scans
     * just that file; below that it broadcasts MEDIA_MOUNTED for the whole external storage root.
     */
    public void scanMediaFile(String filePath) {
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(filePath)));
            this.getActivity().sendBroadcast(intent);
        } else {
            this.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(StringUtils.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
        }

    }

    /**
     * Besides the base behavior, this also closes the floating delete menu and restores the
     * default title.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        this.contentContainer.removeView(this.deleteMenu.rootView);
        FragmentNavigator.setupDefaultTitle(this.getActivity());
    }

    /**
     * Removes the header at postion and every following file, view-more, category or photo-grid
     * row, stopping at the first row of another kind. It then refreshes the list and queues a
     * DeleteHistoryTask with deleteType on the shared executor. Example: with items [G1, C, F, F,
     * V, G2] and postion 0, the loop collects G1, C, F, F and V, stops at G2, and leaves [G2].
     * postion must be a valid index into items; when nothing remains, the empty-state layout is
     * shown.
     */
    public static void removeGroup(HistoryFragment fragment, int postion, int deleteType) {
        Log.d("HistoryFragment", "=======start=====" + postion + ";" + deleteType);
        List<HistoryItem> removeItems = new ArrayList();
        HistoryItem groupItem = (HistoryItem) fragment.items.get(postion);
        if (groupItem instanceof HistoryGroupItem) {
            fragment.selectedGroupId = ((HistoryGroupItem) groupItem).groupId;
        }

        int j = postion + 1;
        // currentItem starts at the header itself, so the header is always collected before
        // anything after it is examined.
        HistoryItem currentItem = (HistoryItem) fragment.items.get(postion);

        // the group header and every item that follows it up to the next header
        while (true) {
            removeItems.add(currentItem);
            if (j >= fragment.items.size()) {
                break;
            }

            currentItem = (HistoryItem) fragment.items.get(j);
            if (!(currentItem instanceof HistoryFileItem) && !(currentItem instanceof ViewMoreItem) && !(currentItem instanceof CategoryItem) && !(currentItem instanceof ImageGroupItem)) {
                break;
            }

            ++j;
        }

        // removeAll drops every element equal to one that was collected, not only the ones at the
        // scanned positions.
        fragment.items.removeAll(removeItems);
        fragment.adapter.notifyDataSetChanged();
        // The task is queued after the rows are already gone from the list, so the list updates
        // without waiting for it.
        ThreadPools.executor().execute(new DeleteHistoryTask(fragment, deleteType));
        if (fragment.items.size() == 0) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Deletes from storage every file recorded for groupId and asks the media scanner to rescan
     * each path. The database instance is closed in finally even when reading or deleting throws.
     */
    public static void deleteGroupFiles(HistoryFragment fragment, int groupId) {
        try {
            List<String> paths = HistoryDatabase.getInstance(fragment.getActivity().getApplicationContext()).getFilePaths(groupId);
            for (int i = 0; i < paths.size(); ++i) {
                String realPath = (String) paths.get(i);
                if (!TextUtils.isEmpty(realPath)) {
                    // a stored entry may carry extra data after ";;" or ";=;"
                    if (realPath.contains(";;")) {
                        // Keeps only the part before the separator, e.g. "/a/b.mp4;;12" becomes
                        // "/a/b.mp4". String.split drops trailing empty pieces, so an entry such
                        // as "/a/b.mp4;;" yields one piece and is kept whole.
                        String[] pathAndId = realPath.split(";;");
                        if (pathAndId != null && pathAndId.length > 1) {
                            realPath = pathAndId[0];
                        }
                    } else if (realPath.contains(";=;")) {
                        String[] pathAndId = realPath.split(";=;");
                        if (pathAndId != null && pathAndId.length > 1) {
                            realPath = pathAndId[0];
                        }
                    }
                }

                // When the default receive folder is on secondary storage, the file is removed
                // through StorageAccessHelper with the stored SD card URI instead of File.delete.
                if (StorageUtils.isSecondaryStoragePath(TransferUtils.getDefaultReceiverPath(GlobalHolder.instance))) {
                    (new StorageAccessHelper(TransferUtils.getSdcardUri(GlobalHolder.instance))).deleteFile(GlobalHolder.instance, new File(realPath));
                } else {
                    (new File(realPath)).delete();
                }

                // Runs after each deletion so the media index forgets the removed file.
                fragment.scanMediaFile(realPath);
            }
        } finally {
            HistoryDatabase.closeInstance();
        }

    }

    /**
     * Binds the shared items list, choosing one of six row layouts per item. All row binding
     * happens in the payload overload of onBindViewHolder, and its click handlers change items or
     * the hidden-row state and then call notifyDataSetChanged to redraw.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public HistoryAdapter() {
        }

        @Override
        public int getItemCount() {
            return HistoryFragment.this.items.size();
        }

        /**
         * View types are 0 group header, 1 file, 5 file whose type is 1, 2 view-more, 3 category
         * count, 4 photo grid, and -1 for anything else; e.g. a HistoryFileItem with type 1 gives
         * 5.
         */
        @Override
        public int getItemViewType(int position) {
            if (HistoryFragment.this.items.size() == 0) {
                return -1;
            } else {
                HistoryItem item = (HistoryItem) HistoryFragment.this.items.get(position);
                if (item instanceof HistoryGroupItem) {
                    return 0;
                } else {
                    if (item instanceof HistoryFileItem) {
                        if (((HistoryFileItem) item).type == 1) {
                            return 5;
                        }

                        return 1;
                    } else if (item instanceof ViewMoreItem) {
                        return 2;
                    } else if (item instanceof CategoryItem) {
                        return 3;
                    } else if (item instanceof ImageGroupItem) {
                        return 4;
                    } else {
                        return -1;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Layout and holder are chosen by the same type numbers. Because ApkInfoHolder extends
            // FileInfoHolder, type 5 rows are bound by the FileInfoHolder branch below.
            View view = LayoutInflater.from(parent.getContext()).inflate((viewType == 0) ? LayoutIds.item_history_title_info : ((viewType == 1) ? LayoutIds.item_history_file_info : ((viewType == 2) ? LayoutIds.item_history_hidelabel : ((viewType == 3) ? LayoutIds.item_history_file_count : ((viewType == 4) ? LayoutIds.item_history_image_info : ((viewType == 5) ? LayoutIds.item_history_apk_info : 0))))), parent, false);
            return (viewType == 0) ? new TitleInfoHolder(view) : ((viewType == 1) ? new FileInfoHolder(view) : ((viewType == 2) ? new ViewMoreHolder(view) : ((viewType == 3) ? new FileCountHolder(view) : ((viewType == 4) ? new ImageGridHolder(view) : ((viewType == 5) ? new ApkInfoHolder(view) : null)))));
        }

        /**
         * Left empty because RecyclerView's default payload overload calls this one; the override
         * below does all the binding instead.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder resHolder, int position) {
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder resHolder, final int position, List<Object> payloads) {
            // Each branch re-reads items at position and casts it to the type that matches its
            // holder.
            if (HistoryFragment.this.items.size() != 0) {
                if (resHolder instanceof TitleInfoHolder) {
                    final TitleInfoHolder titleInfoHolder = (TitleInfoHolder) resHolder;
                    final HistoryGroupItem groupHistoryItem = (HistoryGroupItem) HistoryFragment.this.items.get(position);
                    // MODE_DEFAULT groups get one avatar, one direction icon and sentName; any
                    // other direction gets the other icons and receivedName. The sender label is
                    // always the "me" string.
                    titleInfoHolder.avatarIcon.setImageResource((groupHistoryItem.direction == FileTransferParentFragment.MODE_DEFAULT) ? DrawableRes.icn_avatar_1 : DrawableRes.purple);
                    titleInfoHolder.timeText.setText(groupHistoryItem.time);
                    titleInfoHolder.sendNameText.setText(HistoryFragment.this.getString(StringResourceIds.transfer_history_page_me));
                    titleInfoHolder.receiveNameText.setText((groupHistoryItem.direction == FileTransferParentFragment.MODE_DEFAULT) ? groupHistoryItem.sentName : groupHistoryItem.receivedName);
                    int titlePageIdWithArgs = StringResIds.history_page_title;
                    int num = groupHistoryItem.fileCount;
                    // The title joins the plural file-count text, e.g. the form for 3 files, with
                    // the group's totalSize string.
                    String titlePage = StringFormatter.getQuantityString(titlePageIdWithArgs, num, new Object[]{Integer.valueOf(num)});
                    String title = HistoryFragment.this.getString(StringResourceIds.transfer_history_title, titlePage, groupHistoryItem.totalSize);
                    titleInfoHolder.totalSizeText.setText(title);
                    titleInfoHolder.directionIcon.setImageResource((groupHistoryItem.direction == FileTransferParentFragment.MODE_DEFAULT) ? DrawableRes.history_group : DrawableRes.history_receiver_icon);
                    // Opens the floating delete menu for this header. It records the bound
                    // position and places the menu 110 dp left of and 10 dp above the close
                    // button's screen position; e.g. with density 3 and the button at (900, 400)
                    // px the menu lands at (570, 370). The menu is removed before being added
                    // because a view that already has a parent cannot be added again.
                    titleInfoHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HistoryFragment.this.selectedPosition = position;
                            Log.d("HistoryFragment", StringUtils.newBuilder("===postion====").append(position).toString());
                            int[] screenLocation = new int[2];
                            titleInfoHolder.closeButton.getLocationOnScreen(screenLocation);
                            HistoryFragment.this.deleteMenu.rootView.setX((float) screenLocation[0] - 110.0F * AccountUtils.density);
                            HistoryFragment.this.deleteMenu.rootView.setY((float) screenLocation[1] - 10.0F * AccountUtils.density);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                            HistoryFragment.this.contentContainer.addView(HistoryFragment.this.deleteMenu.rootView, layoutParams);
                            // MODE_DEFAULT groups only offer removing the history entry; other
                            // groups also offer deleting their files.
                            if (groupHistoryItem.direction == FileTransferParentFragment.MODE_DEFAULT) {
                                HistoryFragment.this.deleteMenu.deleteFileLayout.setVisibility(View.GONE);
                            } else {
                                HistoryFragment.this.deleteMenu.deleteFileLayout.setVisibility(View.VISIBLE);
                            }

                            HistoryFragment.this.deleteMenu.deleteHistoryLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    // Tapping a header only dismisses an open delete menu.
                    titleInfoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (HistoryFragment.this.contentContainer.indexOfChild(HistoryFragment.this.deleteMenu.rootView) > 0) {
                                HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                            }

                        }
                    });
                } else if (resHolder instanceof FileInfoHolder) {
                    final FileInfoHolder fileHolder = (FileInfoHolder) resHolder;
                    // Shared by plain file rows and type 1 rows. For type 1 the icon is read from
                    // the package file at the item's path, and the row gets an action button.
                    final HistoryFileItem fileItem = (HistoryFileItem) HistoryFragment.this.items.get(position);
                    fileHolder.nameText.setText(StorageUtils.getFileName(fileItem.path));
                    fileHolder.sizeText.setText(fileItem.size);
                    // In MODE_DEFAULT groups a type 1 row shows the app name and hides the action
                    // button; otherwise the button reads Open, Update or Install.
                    if (fileItem.type == 1) {
                        if (fileItem.direction == FileTransferParentFragment.MODE_DEFAULT) {
                            fileHolder.nameText.setText(fileItem.appName);
                        }

                        Bitmap apkIcon = StorageUtils.loadApkIcon(HistoryFragment.this.getActivity(), fileItem.path);
                        fileHolder.iconView.setImageBitmap(apkIcon);
                        final String packageName = fileItem.packageName;
                        Log.d("HistoryFragment", "packageName:" + packageName);
                        if (fileItem.direction == FileTransferParentFragment.MODE_DEFAULT) {
                            fileHolder.actionButton.setVisibility(View.GONE);
                        } else {
                            fileHolder.actionButton.setVisibility(View.VISIBLE);
                        }

                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which is how the two cases are told apart; flag 1 is
                        // PackageManager.GET_ACTIVITIES.
                        boolean isInstalled = false;
                        PackageManager pm = HistoryFragment.this.getActivity().getPackageManager();

                        try {
                            pm.getPackageInfo(packageName, 1);
                            isInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isInstalled = false;
                        }

                        // An installed package gets Open. This is replaced by Update, which
                        // installs the file, when StorageUtils.isNewerVersion reports the file
                        // newer than the installed package. The package receiver rebinds rows so
                        // the label follows installs and removals.
                        if (isInstalled) {
                            fileHolder.actionButton.setText((CharSequence) HistoryFragment.this.getString(StringResourceIds.button_open));
                            fileHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StorageUtils.launchApp(HistoryFragment.this.getActivity(), packageName);
                                }
                            });
                            if (StorageUtils.isNewerVersion(HistoryFragment.this.getActivity(), packageName, fileItem.path)) {
                                fileHolder.actionButton.setText((CharSequence) HistoryFragment.this.getString(StringResourceIds.button_update));
                                fileHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("HistoryFragment", StringUtils.newBuilder("=====apk.Path====").append(fileItem.path).toString());
                                        StorageUtils.installApk(HistoryFragment.this.getActivity(), fileItem.path);
                                    }
                                });
                            }
                        } else {
                            fileHolder.actionButton.setText((CharSequence) HistoryFragment.this.getString(StringResourceIds.button_install));
                            fileHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("HistoryFragment", StringUtils.newBuilder("=====apk.Path====").append(fileItem.path).toString());
                                    StorageUtils.installApk(HistoryFragment.this.getActivity(), fileItem.path);
                                }
                            });
                        }
                    } else {
                        final String filePath = fileItem.path;
                        final String streamUrl = fileItem.streamUrl;
                        if (!TextUtils.isEmpty(streamUrl)) {
                            ImageLoader.getInstance().displayImage(streamUrl, fileHolder.iconView, TransferUtils.createRectangleImageOptions());
                        } else if (!TextUtils.isEmpty(filePath)) {
                            ImageLoader.getInstance().displayImage(StringUtils.concat("file://", filePath), fileHolder.iconView, TransferUtils.createRectangleImageOptions());
                        }

                        // A tap first just closes an open delete menu. Only MODE_SEND rows open
                        // the player, and a row with a stream URL shows a not-online message
                        // instead, unless ActionActivity.debugFlag is set.
                        fileHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (HistoryFragment.this.contentContainer.indexOfChild(HistoryFragment.this.deleteMenu.rootView) > 0) {
                                    HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
                                } else if (fileItem.direction == FileTransferParentFragment.MODE_SEND) {
                                    if (!TextUtils.isEmpty(streamUrl)) {
                                        if (!ActionActivity.debugFlag) {
                                            TransferUtils.showToastOnUiThread(HistoryFragment.this.getActivity(), HistoryFragment.this.getString(StringResourceIds.notonline_cannot_play_msg));
                                            return;
                                        }
                                    }

                                    Uri uri = Uri.parse(filePath);
                                    FragmentActivity activity = HistoryFragment.this.getActivity();
                                    ActivityScreen.launch(activity, uri, null, false, (byte) 0);
                                }

                            }
                        });
                    }
                } else if (resHolder instanceof ViewMoreHolder) {
                    ViewMoreHolder moreHolder = (ViewMoreHolder) resHolder;
                    final ViewMoreItem viewMoreItem = (ViewMoreItem) HistoryFragment.this.items.get(position);
                    // A missing key counts as 0. Any hidden category in this group makes the row
                    // offer view more, and none makes it offer view less. showMore is stored on
                    // the item so the click handler acts on what the row currently shows.
                    int num = HistoryFragment.this.countsByCategory.get(Integer.valueOf(viewMoreItem.groupId)) == null ? 0 : ((Integer) HistoryFragment.this.countsByCategory.get(Integer.valueOf(viewMoreItem.groupId))).intValue();
                    if (num > 0) {
                        viewMoreItem.showMore = true;
                    } else {
                        viewMoreItem.showMore = false;
                    }

                    TextView moreText = moreHolder.moreText;
                    String text;
                    if (viewMoreItem.showMore) {
                        text = HistoryFragment.this.getString(StringResourceIds.history_view_more);
                    } else {
                        text = HistoryFragment.this.getString(StringResourceIds.history_view_less);
                    }

                    moreText.setText(text);
                    moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HistoryFragment fragment = HistoryFragment.this;
                            List<HistoryItem> historyItems = fragment.items;
                            int tabPostion = viewMoreItem.groupId;
                            // Expand path: restores each category of this group that has hidden
                            // items.
                            if (viewMoreItem.showMore) {
                                // show again every hidden item of this transfer group's categories
                                new ArrayList();
                                // Only CategoryItem keys with this group id, a non-null hidden
                                // list and a row still in items are restored. Each one lowers the
                                // group's count by one and clears its collapsed flag.
                                for (HistoryItem historyItem : fragment.collapsedItems.keySet()) {
                                    if (historyItem instanceof CategoryItem) {
                                        CategoryItem category = (CategoryItem) historyItem;
                                        if (category.groupId == tabPostion) {
                                            int categoryPostion = historyItems.indexOf(historyItem);
                                            List<HistoryItem> hideCategoryItems = fragment.collapsedItems.get(historyItem);
                                            if (hideCategoryItems != null && categoryPostion > -1) {
                                                int count = (fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue()) - 1;
                                                fragment.countsByCategory.put(category.groupId, count);
                                                category.collapsed = false;
                                                // Photos (type 4) are hidden inside the grid row
                                                // right after the category, so they are appended to
                                                // a new images list instead of being inserted as
                                                // rows.
                                                if (category.type == 4) {
                                                    int tempPostion = categoryPostion + 1;
                                                    HistoryItem tempItem = (HistoryItem) historyItems.get(tempPostion);
                                                    ArrayList newList = new ArrayList();
                                                    if (tempItem instanceof ImageGroupItem) {
                                                        ImageGroupItem groupItem = (ImageGroupItem) tempItem;
                                                        newList.addAll(groupItem.images);
                                                        newList.addAll(hideCategoryItems);
                                                        groupItem.images = newList;
                                                    }
                                                } else {
                                                    // A collapsed category keeps its own row plus three
                                                    // file rows, so the hidden rows go back at the
                                                    // category index plus 4. Example: with the category
                                                    // at 1 and F1..F3 at 2..4, the hidden F4 and F5 are
                                                    // inserted at 5, restoring the order.
                                                    historyItems.addAll(categoryPostion + 4, hideCategoryItems);
                                                }

                                                // The key is kept with a null value, which the
                                                // checks above and the arrow handler treat as
                                                // nothing hidden.
                                                fragment.collapsedItems.put(historyItem, null);
                                            }
                                        }
                                    }
                                }

                                fragment.items = historyItems;
                                HistoryAdapter.this.notifyDataSetChanged();
                            } else {
                                // hide every item past the fourth in each category of this transfer group
                                List<HistoryItem> hideItems = new ArrayList();
                                List<HistoryItem> currentList = new ArrayList();
                                CategoryItem category = null;
                                // inGroup turns true at this group's header. category is the
                                // category being scanned, currentList collects its hidden rows,
                                // and fileCount counts file rows seen since that category.
                                boolean inGroup = false;
                                int fileCount = 0;
                                for (int index = 0; index < historyItems.size(); index++) {
                                    HistoryItem historyItem = (HistoryItem) historyItems.get(index);
                                    HistoryItem nextItem = index < historyItems.size() - 1 ? (HistoryItem) historyItems.get(index + 1) : null;
                                    boolean isGroup = historyItem instanceof HistoryGroupItem;
                                    // A second header after this group's header ends the scan. The
                                    // last category is counted here only if the row before is not
                                    // a view-more row; when it is, the check at the bottom of the
                                    // loop has already counted it.
                                    if (isGroup && inGroup) {
                                        // the next transfer group starts here
                                        if (category != null && currentList.size() > 0 && !(historyItems.get(index - 1) instanceof ViewMoreItem)) {
                                            int count = (fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue()) + 1;
                                            fragment.countsByCategory.put(category.groupId, count);
                                        }
                                        break;
                                    }

                                    if (isGroup && ((HistoryGroupItem) historyItem).groupId == tabPostion) {
                                        inGroup = true;
                                        fileCount = 0;
                                    }

                                    if (!inGroup) {
                                        continue;
                                    }

                                    // Starting a new category settles the previous one, which
                                    // counts toward the group only if some of its rows were
                                    // hidden.
                                    if (historyItem instanceof CategoryItem) {
                                        if (category != null && currentList.size() > 0) {
                                            int count = (fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue()) + 1;
                                            fragment.countsByCategory.put(category.groupId, count);
                                        }

                                        currentList = new ArrayList();
                                        category = (CategoryItem) historyItem;
                                        fileCount = 0;
                                    } else if (historyItem instanceof HistoryFileItem) {
                                        ++fileCount;
                                    } else if (historyItem instanceof ImageGroupItem) {
                                        ImageGroupItem groupItem = (ImageGroupItem) historyItem;
                                        // A grid keeps its first four images and stores the rest
                                        // as the category's hidden list; e.g. 7 images become 4
                                        // shown and 3 hidden. Both parts are subList views of the
                                        // original images list.
                                        if (groupItem.images.size() > 4) {
                                            List images = groupItem.images;
                                            fragment.collapsedItems.put(category, images.subList(4, images.size()));
                                            groupItem.images = images.subList(0, 4);
                                            category.collapsed = true;
                                            int count = (fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue()) + 1;
                                            fragment.countsByCategory.put(category.groupId, count);
                                        }
                                    } else if (historyItem instanceof ViewMoreItem) {
                                        // View-more rows are never hidden and skip the checks
                                        // below.
                                        continue;
                                    }

                                    // The fourth and later file rows of a category are hidden,
                                    // leaving three shown; for 5 files, F4 and F5 are collected.
                                    // The category row resets fileCount to 0, so it is never
                                    // hidden itself.
                                    if (fileCount >= 4) {
                                        currentList.add(historyItem);
                                        fragment.collapsedItems.put(category, currentList);
                                        category.collapsed = true;
                                        hideItems.add(historyItem);
                                    }

                                    // The category just before a view-more row or at the end of
                                    // the list is counted here. Example: group 7 with category C,
                                    // files F1..F5 and then V. F4 and F5 are hidden, the count for
                                    // 7 becomes 1, and the row then offers view more.
                                    if ((nextItem == null || nextItem instanceof ViewMoreItem) && category != null && currentList.size() > 0) {
                                        int count = (fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue()) + 1;
                                        fragment.countsByCategory.put(category.groupId, count);
                                    }
                                }

                                // Removal waits until the loop ends so index and nextItem stay
                                // valid while scanning.
                                if (hideItems.size() > 0) {
                                    historyItems.removeAll(hideItems);
                                }

                                HistoryAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (resHolder instanceof FileCountHolder) {
                    FileCountHolder countHolder = (FileCountHolder) resHolder;
                    final CategoryItem category = (CategoryItem) HistoryFragment.this.items.get(position);
                    String categoryName = "";
                    // Category types are 2 video, 3 audio, 4 photo and 1 apps; any other type gets
                    // an empty label.
                    if (category.type == 2) {
                        categoryName = StringFormatter.getQuantityString(StringResIds.transfer_page_video_counts, category.count, new Object[]{Integer.valueOf(category.count)});
                    } else if (category.type == 3) {
                        categoryName = StringFormatter.getQuantityString(StringResIds.transfer_page_audio_counts, category.count, new Object[]{Integer.valueOf(category.count)});
                    } else if (category.type == 4) {
                        categoryName = StringFormatter.getQuantityString(StringResIds.transfer_page_photo_counts, category.count, new Object[]{Integer.valueOf(category.count)});
                    } else if (category.type == 1) {
                        categoryName = StringFormatter.getQuantityString(StringResIds.transfer_page_app_counts, category.count, new Object[]{Integer.valueOf(category.count)});
                    }

                    countHolder.countText.setText(categoryName);
                    // The arrow points down while the category is collapsed. It shows only for
                    // more than three items, and for photos only from five, matching the three
                    // file rows or four images kept when collapsed.
                    countHolder.arrowView.setBackgroundResource((category.collapsed) ? DrawableRes.history_down_arrow : DrawableRes.less_arrow);
                    if (category.count > 3) {
                        countHolder.arrowView.setVisibility(View.VISIBLE);
                        if (category.type == 4 && category.count < 5) {
                            countHolder.arrowView.setVisibility(View.GONE);
                        }
                    } else {
                        countHolder.arrowView.setVisibility(View.GONE);
                    }

                    countHolder.arrowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HistoryFragment fragment = HistoryFragment.this;
                            List<HistoryItem> historyItems;
                            // Expanding restores this category only, by the same rules as the
                            // view-more handler: images go back into the grid, rows go back at
                            // index plus 4, and the group count drops by one.
                            if (category.collapsed) {
                                category.collapsed = false;
                                historyItems = fragment.items;
                                new ArrayList();
                                List hideCategoryItems = (List) fragment.collapsedItems.get(category);
                                int categoryPostion = historyItems.indexOf(category);
                                if (hideCategoryItems != null && categoryPostion > -1) {
                                    if (category.type == 4) {
                                        HistoryItem tempItem = (HistoryItem) historyItems.get(categoryPostion + 1);
                                        ArrayList newList = new ArrayList();
                                        if (tempItem instanceof ImageGroupItem) {
                                            ImageGroupItem groupItem = (ImageGroupItem) tempItem;
                                            newList.addAll(groupItem.images);
                                            newList.addAll(hideCategoryItems);
                                            groupItem.images = newList;
                                        }
                                    } else {
                                        historyItems.addAll(categoryPostion + 4, hideCategoryItems);
                                    }

                                    fragment.collapsedItems.put(category, null);
                                    int count = fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue();
                                    fragment.countsByCategory.put(category.groupId, Integer.valueOf(count - 1));
                                }

                                fragment.items = historyItems;
                                HistoryAdapter.this.notifyDataSetChanged();
                            } else {
                                // Collapsing one category raises the group count by one as soon as
                                // the category is found, whether or not anything ends up hidden.
                                category.collapsed = true;
                                historyItems = fragment.items;
                                List<HistoryItem> hideCategoryItems = new ArrayList();
                                List<HistoryItem> currentList = new ArrayList();
                                boolean found = false;
                                int countTemp = 0;

                                // hide the items past the fourth file of this category
                                for (HistoryItem historyItem : historyItems) {
                                    // Matches by identity, so only this exact category row starts
                                    // the scan.
                                    if (historyItem instanceof CategoryItem && historyItem == category) {
                                        currentList = new ArrayList();
                                        int count = fragment.countsByCategory.get(Integer.valueOf(category.groupId)) == null ? 0 : ((Integer) fragment.countsByCategory.get(Integer.valueOf(category.groupId))).intValue();
                                        fragment.countsByCategory.put(category.groupId, Integer.valueOf(count + 1));
                                        found = true;
                                        countTemp = 0;
                                        continue;
                                    }

                                    // File rows after the category are counted and hidden from the
                                    // fourth one on. A grid keeps its first four images and the
                                    // rest are stored as hidden. Any other row after the category,
                                    // such as the next category or a view-more row, ends the scan.
                                    if (historyItem instanceof HistoryFileItem && found) {
                                        ++countTemp;
                                    } else if (historyItem instanceof ImageGroupItem && found) {
                                        ImageGroupItem groupItem = (ImageGroupItem) historyItem;
                                        List images = groupItem.images;
                                        fragment.collapsedItems.put(category, images.subList(4, images.size()));
                                        groupItem.images = groupItem.images.subList(0, 4);
                                    } else if (found) {
                                        break;
                                    }

                                    if (countTemp >= 4) {
                                        currentList.add(historyItem);
                                        fragment.collapsedItems.put(category, currentList);
                                        hideCategoryItems.add(historyItem);
                                    }
                                }

                                // Rows are removed after the for-each loop, because removing
                                // during iteration would throw ConcurrentModificationException.
                                if (hideCategoryItems.size() > 0) {
                                    historyItems.removeAll(hideCategoryItems);
                                }

                                fragment.items = historyItems;
                                HistoryAdapter.this.notifyDataSetChanged();
                            }

                        }
                    });
                } else if (resHolder instanceof ImageGridHolder) {
                    Log.d("HistoryFragment", "====ImageViewHolder====");
                    ImageGridHolder imageGridHolder = (ImageGridHolder) resHolder;
                    ImageGroupItem itemGroupItem = (ImageGroupItem) HistoryFragment.this.items.get(position);
                    // Each bind builds a fresh grid adapter over the item's current images list,
                    // so expanding or collapsing a photo category shows on the next rebind.
                    imageGridHolder.gridView.setAdapter(HistoryFragment.this.new ImageGridAdapter(itemGroupItem.images));
                }

            }
        }
    }

    /**
     * Backs the photo grid inside a grid row. paths runs parallel to items, holding null where an
     * entry is not a HistoryFileItem, and is passed whole to the photo viewer together with the
     * tapped index.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public List items;
        public String[] paths;

        public ImageGridAdapter(List items) {
            this.items = items;
            this.paths = new String[items.size()];

            for (int i = 0; i < items.size(); ++i) {
                Object item = items.get(i);
                if (item instanceof HistoryFileItem) {
                    this.paths[i] = ((HistoryFileItem) item).path;
                }
            }
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reused cells get their holder back from the view tag. Cover and progress bar are
            // hidden on every bind because a reused cell may still show an earlier state.
            Object dataObject = this.items.get(position);
            ImageItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(HistoryFragment.this.getActivity(), LayoutIds.item_image, (ViewGroup) null);
                holder = new ImageItemHolder();
                holder.icon = (ImageView) convertView.findViewById(ViewIds2.iv_shortcut);
                holder.coverView = convertView.findViewById(ViewIds2.cover_view);
                holder.progressBar = (CustomCircleProgressBar) convertView.findViewById(ViewIds2.pb);
                convertView.setTag(holder);
            } else {
                holder = (ImageItemHolder) convertView.getTag();
            }

            holder.coverView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            if (dataObject instanceof HistoryFileItem) {
                HistoryFileItem fileItem = (HistoryFileItem) dataObject;
                // Icons of MODE_DEFAULT items are disabled.
                if (fileItem.direction == FileTransferParentFragment.MODE_DEFAULT) {
                    holder.icon.setEnabled(false);
                }

                ImageLoader.getInstance().displayImage(StringUtils.newBuilder("file://").append(fileItem.path).toString(), holder.icon, TransferUtils.createRectangleImageOptions());
            }

            // While the delete menu is open, binding a cell closes it and sets no click listener
            // on this call. Otherwise a tap opens the photo viewer at this cell's position in
            // paths.
            if (HistoryFragment.this.contentContainer.indexOfChild(HistoryFragment.this.deleteMenu.rootView) > 0) {
                HistoryFragment.this.contentContainer.removeView(HistoryFragment.this.deleteMenu.rootView);
            } else {
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransferUtils.showPhotoViewer(HistoryFragment.this.getActivity(), ImageGridAdapter.this.paths, position);
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Holds the floating delete menu's root view and its two options; onViewCreated fills in the
     * fields.
     */
    public class DeleteMenu {
        public View rootView;
        public LinearLayout deleteFileLayout;
        public LinearLayout deleteHistoryLayout;

        public DeleteMenu() {
        }
    }

    public class PackageReceiver extends BroadcastReceiver {
        public PackageReceiver() {
        }

        /**
         * Any package added or removed rebinds the whole list, so type 1 rows recheck installed
         * state and versions; a null intent is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") || intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    if (HistoryFragment.this.adapter != null) {
                        HistoryFragment.this.adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    /**
     * Per-cell view lookups, cached through setTag in ImageGridAdapter.getView.
     */
    public class ImageItemHolder {
        public ImageView icon;
        public View coverView;
        public CustomCircleProgressBar progressBar;

        public ImageItemHolder() {
        }
    }

    /**
     * Category count row: the label text and the expand or collapse arrow.
     */
    public class FileCountHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public ImageView arrowView;

        public FileCountHolder(View itemView) {
            super(itemView);
            this.countText = (TextView) itemView.findViewById(ViewIds2.transfer_file_count_tv);
            this.arrowView = (ImageView) itemView.findViewById(ViewIds2.arrow_more_iv);
        }
    }

    public class ImageGridHolder extends RecyclerView.ViewHolder {
        public GridView gridView;

        public ImageGridHolder(View itemView) {
            super(itemView);
            this.gridView = (GridView) itemView.findViewById(ViewIds2.image_gridview);
        }
    }

    /**
     * Looks up the same ids the parent constructor already found; actionButton still comes from
     * FileInfoHolder.
     */
    public class ApkInfoHolder extends FileInfoHolder {
        public ApkInfoHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(ViewIds2.transfer_tv_name);
            this.sizeText = (TextView) itemView.findViewById(ViewIds2.transfer_tv_size);
            this.iconView = (ImageView) itemView.findViewById(ViewIds2.iv_shortcut);
            this.itemLayout = (RelativeLayout) itemView.findViewById(ViewIds2.trnsfer_file_itme_layout);
        }
    }

    public class ViewMoreHolder extends RecyclerView.ViewHolder {
        public TextView moreText;

        public ViewMoreHolder(View itemView) {
            super(itemView);
            this.moreText = (TextView) itemView.findViewById(ViewIds2.view_more_tv);
        }
    }

    /**
     * Used for view type 1 rows and, through ApkInfoHolder, for type 5 rows.
     */
    public class FileInfoHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public ImageView iconView;
        public RelativeLayout itemLayout;
        public Button actionButton;

        public FileInfoHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(ViewIds2.transfer_tv_name);
            this.sizeText = (TextView) itemView.findViewById(ViewIds2.transfer_tv_size);
            this.iconView = (ImageView) itemView.findViewById(ViewIds2.iv_shortcut);
            this.itemLayout = (RelativeLayout) itemView.findViewById(ViewIds2.trnsfer_file_itme_layout);
            this.actionButton = (Button) itemView.findViewById(ViewIds2.install_btn);
        }
    }

    /**
     * Group header row; closeButton opens the floating delete menu and itemLayout only closes it.
     */
    public class TitleInfoHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView timeText;
        public TextView sendNameText;
        public TextView receiveNameText;
        public TextView totalSizeText;
        public ImageView closeButton;
        public ImageView directionIcon;
        public ImageView avatarIcon;

        public TitleInfoHolder(View itemView) {
            super(itemView);
            this.itemLayout = (LinearLayout) itemView.findViewById(ViewIds2.item_layout);
            this.timeText = (TextView) itemView.findViewById(ViewIds2.time_tv);
            this.sendNameText = (TextView) itemView.findViewById(ViewIds2.tv_send_name);
            this.receiveNameText = (TextView) itemView.findViewById(ViewIds2.tv_receive_name);
            this.totalSizeText = (TextView) itemView.findViewById(ViewIds2.transfer_title_tv_size);
            this.closeButton = (ImageView) itemView.findViewById(ViewIds2.close_btn);
            this.directionIcon = (ImageView) itemView.findViewById(ViewIds2.transfer_derection_icon);
            this.avatarIcon = (ImageView) itemView.findViewById(ViewIds2.iv_head_pic);
        }
    }
}
