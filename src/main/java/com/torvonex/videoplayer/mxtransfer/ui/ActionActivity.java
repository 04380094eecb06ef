/*
 * Hosts the transfer home screen. It builds one of two send/receive selector layouts, chosen by
 * the static layoutMode, wires the menu and settings buttons, and opens fragments for history,
 * invitation, permission and folder choosing. Launch extras can preload a static transfer queue
 * with files to send. Choosing a receive folder runs through onClick, which checks SD card write
 * access through a stored tree Uri. When access is missing, it records pendingAction and
 * pendingPath, starts the system picker with request code 8000, and resumes the saved step in
 * onActivityResult. The inner SettingBubble owns the settings button, its guide bubble and the
 * drop-down menu.
 */
package com.torvonex.videoplayer.mxtransfer.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.DialogDismissListener2;
import unnamed.SwitchDownClickListener;
import unnamed.ThreadPools;
import unnamed.StringUtils;
import unnamed.DialogDismissClickListener2;
import unnamed.SwitchDownScaleListener;
import unnamed.FolderChooserFragment;
import unnamed.DragTouchListener;
import unnamed.FolderComparator;
import unnamed.SubtitleIndex;
import unnamed.GuideDismissListener;
import unnamed.ActionActivityClickListener;
import unnamed.ColorRes;
import unnamed.TransferUtils;
import unnamed.DimenRes;
import unnamed.ActivityClickListener;
import unnamed.StatusBarColorHolder;
import unnamed.StatusBarUtils;
import unnamed.HistoryFragment;
import unnamed.ViewIds2;
import unnamed.StorageAccessHelper;
import unnamed.LayoutRes;
import unnamed.BluetoothInviteFragment;
import unnamed.StringResourceIds;
import unnamed.TransferCallback;
import unnamed.StyleIds;
import unnamed.StorageUtils;
import unnamed.ResDeleteTask;
import unnamed.PathFilter;
import unnamed.PermissionGuideFragment;
import unnamed.AudioEffectSettings;
import unnamed.HashRegistry;
import unnamed.MediaScanClient;
import unnamed.FileItem3;
import unnamed.FragmentNavigator;
import unnamed.ConfigNode;
import unnamed.BluetoothUtils;
import unnamed.HistoryDatabase;
import unnamed.ActivityDragListener;
import unnamed.SwitchUpClickListener;
import unnamed.BaseAppCompatActivity;
import unnamed.StyleableRes2;
import unnamed.SwitchUpScaleListener;

/**
 * Also serves as the click listener for the folder-path overlay buttons and the three menu
 * entries; onClick tells them apart by view id.
 */
public class ActionActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public AppCompatTextView dragTv;
    public AppCompatTextView dragUpTv;
    public ImageButton dragBtn;
    public TextView sendTv;
    public TextView receiveTv;
    public ImageView upArrowIv;
    public ImageView downArrowIv;
    /**
     * Static layout selector: 1 builds the layout with TargetUserView switches and a
     * SettingBubble, and any other value builds the older text-and-arrow layout.
     * resetSendReceiveViews only recolors views when it is 0.
     */
    public static int layoutMode = 1;
    public int dragStartX = 0;
    public int dragStartY = 0;
    public int dragOffsetX = 0;
    public int dragOffsetY = 0;
    /**
     * Drag distance in pixels, set in onCreate. The new layout takes it from the dp_118 dimension,
     * the old one from 80 dp rounded with the display density. It is static, so it holds the value
     * from the most recent onCreate.
     */
    public static int dragRange;
    public int dragLastY = 0;
    public boolean dragging = false;
    /**
     * Caches the themed status bar color the first time onStart runs on this instance, so the
     * styled attributes are read only once.
     */
    public StatusBarColorHolder statusBarStyle = new StatusBarColorHolder();

    public boolean fromMxPlayer = false;
    public boolean pendingFlag;

    /**
     * Alpha channel values, from 0 to 255, used for the send and receive label colors;
     * resetSendReceiveViews sets both back to fully opaque 255.
     */
    public int sendAlpha = 255;
    public int receiveAlpha = 255;
    public float touchStartY;
    /**
     * Created only in the layoutMode 1 branch of onCreate; onResume and resetSendReceiveViews call
     * into it.
     */
    public ActionActivity.SettingBubble settingBubble;
    /**
     * Looping hand gesture animation, started only while the drag guide has not been marked shown;
     * cancelled in onDestroy.
     */
    public ObjectAnimator handAnimator;
    public int bubbleVisibility = View.INVISIBLE;
    /**
     * Static queue of FileItem3 entries built from the launch extras. Being static, it outlives
     * this instance until onDestroy swaps in a fresh empty one.
     */
    public static SubtitleIndex transferQueue = new SubtitleIndex();
    /**
     * Written on every onCreate that gets past super.onCreate. It is true only when the launch
     * intent carries a "downloadItemArrayList" extra.
     */
    public static boolean fromDownloadList;
    public PathFilter downloadItems;
    /**
     * Inflated lazily from a ViewStub by showChooseFolderPath; after that it is only shown or
     * hidden.
     */
    public View folderPathView;
    public float touchStartX;
    public int dragMinX = 0;
    public int dragMinY = 0;
    public int dragMaxX = 0;
    public int dragMaxY = 0;
    public int dragPadding = 0;

    /**
     * Step to resume after the SD card access picker returns: 1 finishes choosing pendingPath, 2
     * opens the create-folder dialog for it, and 0 or any other value does nothing.
     * onActivityResult clears both fields after handling request 8000.
     */
    public int pendingAction;
    public String pendingPath;
    /**
     * Wraps the SD card tree Uri. It is rebuilt from the saved Uri or from the picker result, and
     * stays null while no Uri has been granted.
     */
    public StorageAccessHelper sdcardHelper;
    /**
     * Connected in scanStorage during onCreate and disconnected in onStop.
     */
    public MediaScannerConnection mediaScanner = null;

    public static boolean debugFlag = false;
    public static Boolean unusedFlag = false;

    /**
     * Treats the last entry of the support FragmentManager's current fragment list as the visible
     * fragment. Returns null for any other activity type or when no fragment is added; callers
     * read null as the home screen being visible.
     */
    public static Fragment getCurrentFragment(Activity activity) {
        if (!(activity instanceof ActionActivity)) return null;
        ActionActivity actionActivity = (ActionActivity) activity;
        FragmentManager fm = actionActivity.getSupportFragmentManager();
        List<Fragment> list = fm.getFragments();
        if (list != null && list.size() > 0) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Opens the folder fragment in send mode and records the "send" entry; startReceiveMode below
     * does the same for receiving through the permission fragment.
     */
    public static void startSendMode(ActionActivity activity) {
        TransferUtils.showFolderFragment(activity, true);
        TransferUtils.openEntry("send");
    }

    // 接收模式
    public static void startReceiveMode(ActionActivity activity) {
        TransferUtils.showPermissionFragment(activity, 2, false);
        TransferUtils.openEntry("receive");
    }

    // 选择保存路径(设置)
    public static void showChooseFolderPath(ActionActivity activity) {
        // A ViewStub can be inflated only once. The first call inflates it and routes its four
        // buttons to this activity's onClick, and later calls reuse the stored view.
        if (activity.folderPathView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(ViewIds2.choose_folder_path_viewstub);
            activity.folderPathView = viewStub.inflate();
            activity.folderPathView.findViewById(ViewIds2.cancel_btn).setOnClickListener(activity);
            activity.folderPathView.findViewById(ViewIds2.create_btn_layout).setOnClickListener(activity);
            activity.folderPathView.findViewById(ViewIds2.back_title).setOnClickListener(activity);
            TextView okBtn = activity.folderPathView.findViewById(ViewIds2.ok_btn);
            okBtn.setOnClickListener(activity);
        }
        activity.folderPathView.setVisibility(View.VISIBLE);
        Fragment folderFragment = new FolderChooserFragment();
        Bundle args = new Bundle();
        // Both paths start empty. onClick treats an empty currentPath as nothing chosen, and
        // hideChooseFolderView hides the overlay when back is pressed at that level.
        args.putString("current_path", "");
        args.putString("last_current_path", "");
        folderFragment.setArguments(args);
        TransferUtils.showFragment(
                activity,
                "showChooseReceiverFolderPath",
                ViewIds2.declarepath_container,
                folderFragment
        );
    }

    /**
     * Static wrapper so onClick and onActivityResult open the same dialog for a given parent
     * folder.
     */
    public static void showCreateFolder(ActionActivity activity, String pendingPath) {
        activity.showCreateFolderDialog(pendingPath);
    }

    /**
     * Rewrites the saved receive path for display by replacing the first storage root prefix it
     * starts with by a separator plus that root's name. For example, with a root whose type is
     * "/storage/ABCD" and name "SD card", "/storage/ABCD/Movies" becomes "/SD card/Movies". With
     * no root list or no matching root, the path is returned unchanged.
     */
    public static String getDisplayPath(ActionActivity activity) {
        String receiverPath = TransferUtils.getDefaultReceiverPath(activity);
        List<ConfigNode> configNodes = StorageUtils.listStorageRoots(activity, null);
        if (configNodes != null) {
            for (ConfigNode node : configNodes) {
                if (!TextUtils.isEmpty(receiverPath) && !TextUtils.isEmpty(node.type) && receiverPath.startsWith(node.type)) {
                    receiverPath = receiverPath.replaceFirst(node.type, File.separator + node.name);
                    break;
                }
            }
        }
        return receiverPath;
    }

    /**
     * Static entry used by SettingBubble's click handlers before they show the current receive
     * path.
     */
    public static void ensureFolderPath(ActionActivity activity) {
        activity.ensureStoragePath();
    }

    /**
     * Runs onSelectorPrepared on the UI thread only after the saved receive folder is known to be
     * reachable. When a secondary volume exists and the receive path lies on it, access is checked
     * through the tree Uri helper. A missing Uri or an unreachable path instead starts the access
     * picker with pendingAction 0, so nothing is resumed after the grant and onSelectorPrepared
     * does not run.
     */
    public static void ensureWritable(ActionActivity activity, Runnable onSelectorPrepared, Runnable runnable) {
        activity.ensureStoragePath();
        String sdcardPath = StorageUtils.getSecondaryStoragePath(activity);
        if (!TextUtils.isEmpty(sdcardPath)) {
            String receiverPath = TransferUtils.getDefaultReceiverPath(activity);
            if (StorageUtils.isSecondaryStoragePath(receiverPath) && Build.VERSION.SDK_INT >= 19) {
                if (!TextUtils.isEmpty(receiverPath)) {
                    // The receive path itself, not the volume root, is what gets checked and
                    // passed to the picker.
                    sdcardPath = receiverPath;
                }
                // An existing helper is reused as is; only a missing one is rebuilt from the saved
                // Uri.
                if (activity.sdcardHelper == null) {
                    Uri treeUri = TransferUtils.getSdcardUri(activity);
                    if (treeUri == null) {
                        activity.pendingAction = 0;
                        activity.requestSdcardPermission(sdcardPath);
                        return;
                    }
                    activity.sdcardHelper = new StorageAccessHelper(treeUri);
                    if (!activity.sdcardHelper.fileExists(activity, sdcardPath)) {
                        activity.pendingAction = 0;
                        activity.requestSdcardPermission(sdcardPath);
                        return;
                    }
                } else {
                    if (!activity.sdcardHelper.fileExists(activity, sdcardPath)) {
                        activity.pendingAction = 0;
                        activity.requestSdcardPermission(sdcardPath);
                        return;
                    }
                }
            }
        }
        activity.runOnUiThread(onSelectorPrepared);
    }

    /**
     * In the old layout, restores both labels to opaque white and shows both arrows; in every
     * layout, it shows the settings button again.
     */
    public void resetSendReceiveViews() {
        if (layoutMode == 0) {
            sendAlpha = 255;
            receiveAlpha = 255;
            sendTv.setTextColor(Color.argb(255, 255, 255, 255));
            dragUpTv.setTextColor(Color.argb(sendAlpha, 255, 255, 255));
            receiveTv.setTextColor(Color.argb(receiveAlpha, 255, 255, 255));
            dragTv.setTextColor(Color.argb(receiveAlpha, 255, 255, 255));
            upArrowIv.setVisibility(View.VISIBLE);
            downArrowIv.setVisibility(View.VISIBLE);
        }
        settingBubble.showSettingButton();
    }

    /**
     * Keeps the saved receive path pointing at a usable folder, falling back to
     * StorageUtils.getMxShareDir(). First, when there is no secondary volume and the path lies
     * outside primary external storage, the path is reset and the stored "sdcard_uri" is removed.
     * Then the path is kept if it can be found, through the tree Uri helper on a secondary volume
     * or with File elsewhere; otherwise it is reset.
     */
    public final void ensureStoragePath() {
        String receiverPath = TransferUtils.getDefaultReceiverPath(this);
        String sdcardPath = StorageUtils.getSecondaryStoragePath(this);
        if (TextUtils.isEmpty(sdcardPath) && !receiverPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            receiverPath = StorageUtils.getMxShareDir();
            TransferUtils.saveDefaultReceiverPath(this, receiverPath);
            // The stored tree Uri is dropped together with the path here, because the path it
            // covered was just replaced.
            getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).edit().remove("sdcard_uri").apply();
        }

        // Read again because the first step may have just saved a new path.
        receiverPath = TransferUtils.getDefaultReceiverPath(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && StorageUtils.isSecondaryStoragePath(receiverPath)) {
            if (sdcardHelper == null) {
                Uri treeUri = TransferUtils.getSdcardUri(this);
                if (treeUri != null) sdcardHelper = new StorageAccessHelper(treeUri);
            }
            // Without a helper the secondary path cannot be checked, so it is left as saved.
            if (sdcardHelper == null || sdcardHelper.pathExists(this, receiverPath)) return;
        } else {
            // An empty path returns here and is not replaced with the fallback.
            if (TextUtils.isEmpty(receiverPath)) return;
            File folder = new File(receiverPath);
            if (folder.exists()) return;
        }
        TransferUtils.saveDefaultReceiverPath(this,  StorageUtils.getMxShareDir());
    }

    /**
     * Starts a media scan rooted at the primary external storage directory; onCreate calls it in
     * both layouts.
     */
    public final void scanStorage() {
        String localStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        MediaScanClient client = new MediaScanClient(localStorage);
        mediaScanner = new MediaScannerConnection(getApplicationContext(), client);
        // The client's connection field is set before connect(), so it is already in place when
        // the connection callbacks fire.
        client.connection = mediaScanner;
        mediaScanner.connect();
    }

    /**
     * Used by both layouts, so the history, invite and PC entries route to onClick whichever
     * layout is shown.
     */
    public final void bindMenuClicks() {
        findViewById(ViewIds2.history).setOnClickListener(this);
        findViewById(ViewIds2.invite).setOnClickListener(this);
        findViewById(ViewIds2.connect_pc).setOnClickListener(this);
    }

    /**
     * Hides the folder-path overlay only when the top fragment is a FolderChooserFragment whose
     * currentPath is still empty; for any other fragment, or null, it returns without change.
     */
    public final void hideChooseFolderView(Fragment currentFragment) {
        if (!(currentFragment instanceof FolderChooserFragment)) {
            return;
        }
        FolderChooserFragment currentFolderFragment = (FolderChooserFragment) currentFragment;
        if (currentFolderFragment == null || TextUtils.isEmpty(currentFolderFragment.currentPath)) {
            if (folderPathView != null) {
                folderPathView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Asks the user for access to the volume that holds storagePath, after a toast that explains
     * why. From Android N through P, the intent comes from StorageVolume.createAccessIntent(null),
     * which requests the whole volume. On other versions, the generic document tree picker opens.
     * The result arrives in onActivityResult under request code 8000.
     */
    public final void requestSdcardPermission(String storagePath) {
        String msg = getResources().getString(StringResourceIds.can_not_right_permission_tip);
        TransferUtils.showToastOnUiThread(ActionActivity.this, msg);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // 调用对应的存储设备
            StorageManager storageManager = getSystemService(StorageManager.class);
            // getStorageVolume returns null when the file is not on any known volume, and no
            // access intent is built in that case.
            StorageVolume volume = storageManager.getStorageVolume(new File(storagePath));
            if (volume != null) {
                intent = volume.createAccessIntent(null);
            } else {
                intent = null;
            }
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        // Exceptions from starting the picker are caught and dropped, leaving pendingAction and
        // pendingPath as they were set.
        try {
            startActivityForResult(intent, 8000);
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Shows a dialog that asks for a new folder name under parentPath. On confirm, it rejects an
     * empty name, a name that starts with "?", or a name already present. It then creates the
     * folder, through the tree Uri helper on a secondary volume or with File.mkdir elsewhere,
     * inserts it into the visible FolderChooserFragment's list, and toasts success or failure.
     */
    public final void showCreateFolderDialog(final String parentPath) {
        View dialogLayout = getLayoutInflater().inflate(LayoutRes.dialog_create_folder_layout, null);
        //输入框内容
        final TextView tipView = (TextView) dialogLayout.findViewById(ViewIds2.tipcontent);
        final TextView okBtn = (TextView) dialogLayout.findViewById(ViewIds2.ok_btn);
        okBtn.setTextColor(this.getResources().getColor(ColorRes.mxskin__choose_folder_path_btn__dark));
        // OK starts disabled and dimmed; the watcher below enables it and turns it blue once the
        // field holds any text.
        okBtn.setEnabled(false);
        tipView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString();
                // The length counts untrimmed text, so spaces alone enable the button; onConfirm
                // trims the name and rejects that case with the empty-name toast.
                if (name.length() > 0) {
                    okBtn.setTextColor(ActionActivity.this.getResources().getColor(ColorRes.dark_sky_blue));
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setTextColor(ActionActivity.this.getResources().getColor(ColorRes.mxskin__choose_folder_path_btn__dark));
                    okBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TransferCallback callback = new TransferCallback() {
            @Override
            public void onConfirm() {
                // 点击了“确定”
                String name = tipView.getText().toString().trim();
                String tip;
                if (TextUtils.isEmpty(name) || name.startsWith("?")) {
                    tip = getString(StringResourceIds.create_folder_path_empty);
                    TransferUtils.showToastOnUiThread(ActionActivity.this, tip);
                    return;
                }

                boolean createFlag = false;
                // From Lollipop on, a secondary volume is read and written through the tree Uri.
                // This relies on sdcardHelper having been set by the permission checks in onClick
                // before the dialog opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && StorageUtils.isSecondaryStoragePath(parentPath)) {
                    // 列出SD卡目标目录下已有的文件名
                    List<ConfigNode> configNodes = null;
                    ArrayList<ConfigNode> children = new ArrayList<>();
                    // Starts at the tree root and descends one findFile call per non-empty
                    // segment. For example, segments "Movies" and "New" reach Movies/New, and a
                    // missing segment ends the walk with folderFound false.
                    DocumentFile folder = DocumentFile.fromTreeUri(ActionActivity.this, sdcardHelper.treeUri);
                    String[] segments = sdcardHelper.getPathSegments(ActionActivity.this, parentPath);
                    boolean folderFound = true;
                    if (segments != null && segments.length != 0) {
                        for (String segment : segments) {
                            if (!TextUtils.isEmpty(segment)) {
                                folder = folder.findFile(segment);
                                if (folder == null) {
                                    folderFound = false;
                                    break;
                                }
                            }
                        }
                    }
                    // When the walk fails, configNodes stays null, the duplicate check is skipped
                    // and creation is still attempted.
                    if (folderFound) {
                        DocumentFile[] files = folder.listFiles();
                        if (files != null && files.length > 0) {
                            for (DocumentFile file : files) {
                                if (!TextUtils.isEmpty(file.getName())) {
                                    ConfigNode node = new ConfigNode();
                                    node.name = file.getName();
                                    children.add(node);
                                }
                            }
                        }
                        configNodes = children;
                    }
                    // Each child name is compared exactly, case included, with the trimmed name.
                    if (configNodes != null && configNodes.size() > 0) {
                        for (ConfigNode node : configNodes) {
                            if (node.name.equals(name)) {
                                tip = getString(StringResourceIds.create_folder_path_exist);
                                TransferUtils.showToastOnUiThread(ActionActivity.this, tip);
                                return;
                            }
                        }
                    }
                    createFlag = sdcardHelper.createFile(ActionActivity.this, parentPath, name, false, "");
                } else {
                    // On primary storage, StorageUtils.isEmptyOrExists decides whether the name
                    // counts as already taken.
                    if (StorageUtils.isEmptyOrExists(name)) {
                        tip = getString(StringResourceIds.create_folder_path_exist);
                        TransferUtils.showToastOnUiThread(ActionActivity.this, tip);
                        return;
                    }
                    if (!TextUtils.isEmpty(parentPath) && !TextUtils.isEmpty(name)) {
                        File parentFolder = new File(parentPath);
                        // A missing parent is created with a single mkdir, which makes one level
                        // only. If that fails, createFlag stays false and the failure toast is
                        // shown.
                        if (!parentFolder.exists()) {
                            if (parentFolder.mkdir()) {
                                File sonFolder = new File(
                                        ((StringBuilder) StringUtils.newBuilder(parentPath)).append(File.separator).append(name).toString()
                                );
                                createFlag = sonFolder.mkdir();
                            }
                        } else {
                            File sonFolder = new File(
                                    ((StringBuilder) StringUtils.newBuilder(parentPath)).append(File.separator).append(name).toString()
                            );
                            createFlag = sonFolder.mkdir();
                        }
                    }
                }

                // The new entry is appended and the list is sorted. Its index is then found by
                // identity (==), so notifyItemInserted and scrollToPosition target the row where
                // sorting placed it. For example, adding "b" to [a, c] sorts to [a, b, c] and
                // inserts at index 1.
                if (createFlag) {
                    ConfigNode fileDesc = new ConfigNode();
                    fileDesc.type = parentPath + File.separator + name;
                    fileDesc.name = name;

                    // Precondition: the folder chooser must still be the top fragment when the
                    // dialog is confirmed, because the result is cast without a check.
                    FolderChooserFragment currentFolderFragment = (FolderChooserFragment) getCurrentFragment(ActionActivity.this);
                    currentFolderFragment.folders.add(fileDesc);
                    Collections.sort(currentFolderFragment.folders, new FolderComparator(currentFolderFragment));
                    for (int i = 0; i < currentFolderFragment.folders.size(); ++i) {
                        if (currentFolderFragment.folders.get(i) == fileDesc) {
                            currentFolderFragment.refreshList();
                            currentFolderFragment.adapter.notifyItemInserted(i);
                            currentFolderFragment.recyclerView.scrollToPosition(i);
                            break;
                        }
                    }

                    tip = getString(StringResourceIds.create_new_folder_success);
                    TransferUtils.showToastOnUiThread(ActionActivity.this, tip);
                } else {
                    tip = getString(StringResourceIds.create_new_folder_fail);
                    TransferUtils.showToastOnUiThread(ActionActivity.this, tip);
                }
            }

            @Override
            public void onCancel() {
                // 点击了“取消”

            }
        };

        // The dialog is shown before setContentView. Both buttons get the dialog and the callback:
        // cancel through DialogDismissListener2 and OK through DialogDismissClickListener2.
        Dialog dialog = new Dialog(this, StyleIds.DialogTheme);
        dialog.show();
        dialog.setContentView(dialogLayout);
        dialogLayout.findViewById(ViewIds2.cancel_btn).setOnClickListener(new DialogDismissListener2(dialog, callback));
        dialogLayout.findViewById(ViewIds2.ok_btn).setOnClickListener(new DialogDismissClickListener2(dialog, callback));
    }

    /**
     * Request 8000 is the access picker started by requestSdcardPermission. Any other request code
     * goes to the top fragment, and only when that fragment is a PermissionGuideFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8000) {
            // 授予路径权限
            if (resultCode == Activity.RESULT_OK) {

                // The returned tree Uri replaces any earlier helper and is saved as a string, so
                // later launches can rebuild the helper from it.
                sdcardHelper = new StorageAccessHelper(data.getData());
                // 持久化Uri授权
                TransferUtils.saveSdcardUri(this, data.getData().toString());

                // Resumes the step that was waiting for access, using the path stored before the
                // picker opened.
                switch (pendingAction) {
                    case 1:
                        finishChoosePath(this, pendingPath);
                        break;

                    case 2:
                        showCreateFolder(this, pendingPath);
                        break;

                    case 0:
                    default:
                        break;
                }

            } else {
                String msg = getString(StringResourceIds.create_sdcard_folder_permission_tip);
                TransferUtils.showToastOnUiThread(this, msg);
            }
            // Cleared after both a grant and a refusal, so a later picker result cannot replay an
            // old step.
            pendingAction = 0;
            pendingPath = null;
        } else {
            Fragment fragment = getCurrentFragment(this);
            if (fragment instanceof PermissionGuideFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * super.onBackPressed is not called, so the default back handling does not run here. With no
     * fragment, the default title is set and the activity finishes. With a BaseFragment on top,
     * only its keyboard is hidden here. hideChooseFolderView then runs in every case and returns
     * at once when there is no fragment.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = getCurrentFragment(this);
        if (currentFragment != null) {
            if (currentFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) currentFragment;

                baseFragment.hideKeyboard();
            }
        } else {
            FragmentNavigator.setupDefaultTitle(this);

            this.finish();
        }
        hideChooseFolderView(currentFragment);
    }

    /**
     * The first three ids belong to the top menu; the rest belong to the folder-path overlay
     * inflated by showChooseFolderPath.
     */
    @Override
    public void onClick(View v) {
        Fragment fragment = getCurrentFragment(this);
        if (v.getId() == ViewIds2.history) {
            // 传输历史记录
            HistoryFragment f = new HistoryFragment();
            TransferUtils.showFragment(this, "showHistory", ViewIds2.fragment_container, f);
            // Opening the history fragment also replaces the toolbar title with the history
            // string.
            FragmentNavigator.setupTitle(this, getString(StringResourceIds.action_histroy));
            return;
        }

        if (v.getId() == ViewIds2.invite) {
            // 邀请
            BluetoothInviteFragment bluetoothInviteFragment = new BluetoothInviteFragment();
            TransferUtils.showFragment(this, "invite", ViewIds2.fragment_container, bluetoothInviteFragment);
            String title = this.getResources().getString(StringResourceIds.app_bluetooth_title);
            FragmentNavigator.setupTitle(this, title);
            return;
        }

        if (v.getId() == ViewIds2.connect_pc) {
            // 连接PC
            TransferUtils.showRateDialog(this, new String[0]);
            return;
        }

        int action = 0;
        String path = null;

        // The overlay is hidden before the path is validated, so an empty choice shows its toast
        // after the overlay is already gone.
        if (v.getId() == ViewIds2.ok_btn) {
            if (!(fragment instanceof FolderChooserFragment)) return;

            if (folderPathView != null) {
                folderPathView.setVisibility(View.INVISIBLE);
            }

            path = ((FolderChooserFragment) fragment).currentPath;
            if (TextUtils.isEmpty(path)) {
                TransferUtils.showToastOnUiThread(this, getString(StringResourceIds.choose_folder_path_empty));
                return;
            }
            action = 1;
            // pendingPath is set for every non-empty choice, but pendingAction is set only when
            // the access picker has to open.
            pendingPath = path;

            // A saved Uri rebuilds the helper; without one, a helper created earlier in this
            // instance is kept. If the chosen path is still not reachable, the picker opens and
            // finishChoosePath runs later from onActivityResult.
            if (StorageUtils.isSecondaryStoragePath(path) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri treeUri = TransferUtils.getSdcardUri(this);
                if (treeUri != null) {
                    sdcardHelper = new StorageAccessHelper(treeUri);
                }
                if (sdcardHelper == null || !sdcardHelper.fileExists(this, path)) {
                    pendingAction = action;
                    requestSdcardPermission(path);
                } else {
                    finishChoosePath(this, path);
                }
            } else {
                finishChoosePath(this, path);
            }

            return;
        }

        // Cancel hides the overlay and pops the top fragment without saving anything, so the
        // receive path stays as it was.
        if (v.getId() == ViewIds2.cancel_btn) {
            // 点击CANCEL按钮
            if (folderPathView != null) {
                folderPathView.setVisibility(View.INVISIBLE);
            }
            TransferUtils.popTopFragment(this);
            return;
        }

        if (v.getId() == ViewIds2.create_btn_layout) {
            // 点击createBtn按钮
            if (!(fragment instanceof FolderChooserFragment)) return;

            path = ((FolderChooserFragment) fragment).currentPath;
            // An empty currentPath means the chooser has not entered a folder, and creating a
            // folder there is refused with a toast.
            if (TextUtils.isEmpty(path)) {
                TransferUtils.showToastOnUiThread(this, getString(StringResourceIds.no_create_folder_path_in_root));
                return;
            }

            action = 2;
            pendingPath = path;
            // Same access check as the OK branch, but a grant resumes with action 2 and opens the
            // create-folder dialog instead.
            if (StorageUtils.isSecondaryStoragePath(path) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri treeUri = TransferUtils.getSdcardUri(this);
                if (treeUri != null) {
                    sdcardHelper = new StorageAccessHelper(treeUri);
                }
                if (sdcardHelper == null || !sdcardHelper.fileExists(this, path)) {
                    pendingAction = action;
                    requestSdcardPermission(path);
                } else {
                    showCreateFolder(this, path);
                }
            } else {
                showCreateFolder(this, path);
            }

            return;
        }

        // Hides the overlay when the chooser is at its empty path, then runs the same back
        // handling as the system back key.
        if (v.getId() == ViewIds2.back_title) {
            hideChooseFolderView(fragment);
            onBackPressed();
        }

    }

    /**
     * Sets up the screen in a fixed order. It opens the history database, reads the download-list
     * extra, and finishes early without Bluetooth. It then applies the theme, builds the chosen
     * layout and its listeners, and preloads the transfer queue from the launch extras. Last, it
     * applies the navigation bar style and starts the one-time cleanup.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened here and closed in onDestroy, which keeps the two calls paired over the
        // activity's lifetime.
        HistoryDatabase.open();

        Intent startIntent = getIntent();
        // When present, this extra is cast to PathFilter and marks the launch as coming from a
        // download list.
        Serializable serializableExtra = startIntent.getSerializableExtra("downloadItemArrayList");
        if (serializableExtra != null) {
            downloadItems = (PathFilter) serializableExtra;
            fromDownloadList = true;
        } else {
            fromDownloadList = false;
        }

        // Without Bluetooth, the activity finishes and returns before any layout is set, so none
        // of the views, listeners, settingBubble or mediaScanner below are created.
        if (!BluetoothUtils.isAvailable()) {
            finish();
            TransferUtils.showToastOnUiThread(this, getResources().getString(StringResourceIds.no_bluetooth));
            return;
        }

        // Applied after super.onCreate but before setContentView, so the inflated layout uses the
        // theme; 0 keeps the theme already set.
        int theme = AudioEffectSettings.getThemeId();
        if (theme != 0) setTheme(theme);

        // 设置布局
        if (layoutMode == 1) {
            setContentView(LayoutRes.activity_action_selector_new);
            View dragLayout = findViewById(ViewIds2.user_container);
            View switchUp = findViewById(ViewIds2.switch_up);
            View switchUpText = findViewById(ViewIds2.switch_up_text);
            View guideDragTip = findViewById(ViewIds2.guide_drag_tip);
            View guideDrag = findViewById(ViewIds2.guide_drag);

            // 根据屏幕与相关控件调整UI布局

            int bottomPadding = TransferUtils.dpToPx(this, 50);
            int topBottomTextMargin = TransferUtils.dpToPx(this, 9);
            int guideTipTextPadding = TransferUtils.dpToPx(this, 15);
            int switchHeight = TransferUtils.dpToPx(this, 120);
            int dragAreaHeight = TransferUtils.dpToPx(this, 358);

            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            int screenHeight = dm.heightPixels;

            int statusbarHeight = 0;
            // Looks up the platform's own status bar height dimension. The identifier is 0 when it
            // is not found, and the app's status_bar_height dimension is the fallback.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusbarHeight = getResources().getDimensionPixelSize(id);
            }
            if (statusbarHeight == 0)
                statusbarHeight = getResources().getDimensionPixelSize(DimenRes.status_bar_height);

            // Centers the drag area in the height left after the bottom padding, switch, drag area
            // and status bar. For example, on a 1920 px screen with those at 150, 360, 1074 and 72
            // px, the margin is (1920-150-360-1074-72)/2 = 132 px.
            int topMarginTemp = (screenHeight - bottomPadding - switchHeight - dragAreaHeight - statusbarHeight) / 2;
            RelativeLayout.LayoutParams ll3 = (RelativeLayout.LayoutParams) dragLayout.getLayoutParams();
            ll3.topMargin = topMarginTemp;

            RelativeLayout.LayoutParams ll4 = (RelativeLayout.LayoutParams) switchUp.getLayoutParams();
            // The switch and its text sit topBottomTextMargin above the drag area's top edge.
            ll4.topMargin = topMarginTemp - topBottomTextMargin;

            RelativeLayout.LayoutParams ll5 = (RelativeLayout.LayoutParams) switchUpText.getLayoutParams();
            ll5.topMargin = topMarginTemp - topBottomTextMargin;

            RelativeLayout.LayoutParams ll6 = (RelativeLayout.LayoutParams) guideDragTip.getLayoutParams();
            // Unlike the other views, the guide tip's margin adds the status bar height back, less
            // its own text padding.
            ll6.topMargin = topMarginTemp + statusbarHeight - guideTipTextPadding;


            bindMenuClicks();


            // Each TargetUserView switch gets a click listener and a scale listener. The drag
            // handle's touch listener gets both switches plus the dp_20 dimension in pixels.
            final TargetUserView switchUpView = (TargetUserView) findViewById(ViewIds2.switch_up);
            switchUpView.setOnClickListener(new SwitchUpClickListener(this, switchUpView));
            switchUpView.setScaleAnimationListener(new SwitchUpScaleListener(this, switchUpView));

            final TargetUserView switchDownView = (TargetUserView) findViewById(ViewIds2.switch_down);
            switchDownView.setOnClickListener(new SwitchDownClickListener(this, switchDownView));
            switchDownView.setScaleAnimationListener(new SwitchDownScaleListener(this, switchDownView));


            LinearLayout draggableViewLinearLayout = (LinearLayout) findViewById(ViewIds2.drag_btn);
            dragRange = (int) getResources().getDimension(DimenRes.dp_118);
            final int dragRangeTmp = (int) getResources().getDimension(DimenRes.dp_20);
            draggableViewLinearLayout.setOnTouchListener(new DragTouchListener(this, draggableViewLinearLayout, switchUpView, dragRangeTmp, switchDownView));

            // guide layout
            SharedPreferences sp = getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE);
            // "guide_show" defaults to false, so the drag guide and the looping hand animation
            // appear until the pref holds true. GuideDismissListener receives the guide views to
            // hide.
            Boolean isShow = sp.getBoolean("guide_show", false);
            final RelativeLayout guideLayoutTmp = (RelativeLayout) findViewById(ViewIds2.guide);
            final View handGestureImg = findViewById(ViewIds2.hand_gesture);
            guideLayoutTmp.setOnClickListener(new GuideDismissListener(this, guideLayoutTmp, handGestureImg, guideDrag));

            // setting
            settingBubble = new ActionActivity.SettingBubble(this);
            if (isShow) {
                guideLayoutTmp.setVisibility(View.GONE);
                handGestureImg.setVisibility(View.GONE);
                guideDrag.setVisibility(View.GONE);
                SharedPreferences sp2 = getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE);
                // "setting_guide_show" defaults to true, so the settings bubble appears unless the
                // pref holds false.
                Boolean isShowSettingBubble = sp2.getBoolean("setting_guide_show", true);
                if (isShowSettingBubble) {
                    settingBubble.bubbleLayout.setVisibility(View.VISIBLE);
                } else {
                    settingBubble.hideBubble();
                }
            } else {
                // show hand gesture
                float offsetY = getResources().getDimension(DimenRes.dp_100);
                handAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        handGestureImg,
                        PropertyValuesHolder.ofFloat("translationY", 0.0f, -offsetY),
                        PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.2f)
                );
                handAnimator.setDuration(1500);
                handAnimator.setRepeatCount(ValueAnimator.INFINITE);
                handAnimator.setRepeatMode(ValueAnimator.RESTART);
                handAnimator.start();
            }
            scanStorage();
            settingBubble.showSettingButton();
        } else {
            setContentView(LayoutRes.activity_action_selector);

            bindMenuClicks();

            sendTv = (TextView) findViewById(ViewIds2.send_tv);
            dragUpTv = (AppCompatTextView) findViewById(ViewIds2.dragupto_tv);
            sendTv.setOnClickListener(new ActionActivityClickListener(this));
            dragUpTv.setOnClickListener(new ActionActivityClickListener(this));

            receiveTv = (TextView) findViewById(ViewIds2.receive_tv);
            dragTv = (AppCompatTextView) findViewById(ViewIds2.drag_tv);
            receiveTv.setOnClickListener(new ActivityClickListener(this));
            dragTv.setOnClickListener(new ActivityClickListener(this));

            upArrowIv = (ImageView) findViewById(ViewIds2.up_arrow_iv);
            downArrowIv = (ImageView) findViewById(ViewIds2.down_arrow_iv);
            dragBtn = (ImageButton) findViewById(ViewIds2.drag_btn);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float density = metrics.density;
            // Converts 80 dp to pixels with rounding. For example, density 2.75 gives 220 + 0.5 =
            // 220.5, which truncates to 220.
            dragRange = (int) (80 * density + 0.5);
            dragBtn.setOnTouchListener(new ActivityDragListener(this));

            scanStorage();
        }


        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("isAudioPlayer", false);
            Bundle extras = intent.getExtras();
            // "filePath" is read from the extras bundle, which is null-checked first.
            String mxPlayerFilePath = extras != null ? extras.getString("filePath") : null;
            String mxPlayerFileName = intent.getStringExtra("fileName");
            String intentFromType = intent.getStringExtra("fromType");
            ArrayList<String> mxPlayerFilePaths = intent.getStringArrayListExtra("paths");
            long[] mxPlayerExtras = intent.getLongArrayExtra("validtimes");

            // Only launches whose "fromType" equals "fromMxPlayer" preload files. They also open
            // the permission fragment and hide the drag guide views, which are null-checked first.
            if ("fromMxPlayer".equals(intentFromType)) {
                fromMxPlayer = true;

                TransferUtils.showPermissionFragment(this, 1, true);

                RelativeLayout guideLayoutTmp2 = (RelativeLayout) findViewById(ViewIds2.guide);
                View handGestureImg2 = findViewById(ViewIds2.hand_gesture);
                View guideDrag2 = findViewById(ViewIds2.guide_drag);
                if (guideLayoutTmp2 != null && handGestureImg2 != null && guideDrag2 != null) {
                    guideLayoutTmp2.setVisibility(View.GONE);
                    handGestureImg2.setVisibility(View.GONE);
                    guideDrag2.setVisibility(View.GONE);
                }

                // A non-empty "paths" list takes priority over a single "filePath". Each path
                // becomes a FileItem3 with fileType 2, a name taken from the path, and its length
                // from File, which is 0 for a missing file. Its result is the "validtimes" entry
                // at the same index, or 0 without that array.
                if (mxPlayerFilePaths != null && mxPlayerFilePaths.size() > 0) {
                    int index = 0;
                    for (String path : mxPlayerFilePaths) {
                        FileItem3 fileItem = new FileItem3();
                        fileItem.result = (mxPlayerExtras == null) ? 0 : mxPlayerExtras[index];
                        ++index;
                        fileItem.name = StorageUtils.getFileName(path);
                        fileItem.filePath = path;
                        fileItem.fileType = 2;
                        fileItem.size = new File(path).length();
                        transferQueue.addItem(fileItem);
                    }
                } else if (!TextUtils.isEmpty(mxPlayerFilePath)) {
                    FileItem3 fileItem = new FileItem3();
                    // The single-file case takes validtimes[0] and uses the separate "fileName"
                    // extra as the name.
                    fileItem.result = (mxPlayerExtras == null) ? 0 : mxPlayerExtras[0];
                    fileItem.name = mxPlayerFileName;
                    fileItem.filePath = mxPlayerFilePath;
                    fileItem.fileType = 2;
                    fileItem.size = new File(mxPlayerFilePath).length();
                    transferQueue.addItem(fileItem);
                }
            }
        }

        StatusBarUtils.applyNavigationBarStyle(this);

        SharedPreferences sp3 = getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE);
        // The flag is read and then immediately stored as false, so the background cleanup task
        // runs only on a launch that finds it unset.
        boolean isFirst = sp3.getBoolean("first_open", true);
        getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).edit().putBoolean("first_open", false).apply();
        if (isFirst) {
            // 首次打开时在后台执行清理任务
            HashRegistry cacheHolder = HashRegistry.getInstance();
            ThreadPools.getExecutor().execute(new ResDeleteTask(cacheHolder));
        }

    }



    /**
     * Orientation changes need no handling on this screen.
     */
    @Override
    public void onOrientationChanged(int changedOrientation) {
    }

    @Override
    public void onDestroy() {
        // The static queue is replaced rather than emptied in place, so the next launch starts
        // with a fresh instance.
        transferQueue = new SubtitleIndex();
        if (handAnimator != null) handAnimator.cancel();
        HistoryDatabase.closeInstance();
        super.onDestroy();
    }

    /**
     * Forwards permission results to the top fragment only when it is a PermissionGuideFragment;
     * otherwise they are handled by super alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Fragment fragment = getCurrentFragment(this);
        if (fragment instanceof PermissionGuideFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The settings button shows only on the home screen, with no fragment, or under the folder
     * chooser; any other fragment hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getCurrentFragment(this);
        if (fragment == null) {
            FragmentNavigator.setupDefaultTitle(this);

            // 显示设置按钮
            settingBubble.showSettingButton();
        } else {
            if (!(fragment instanceof FolderChooserFragment)) {
                settingBubble.settingBtnLayout.setVisibility(View.GONE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the window draws its own bar backgrounds with a transparent
                // status bar and a translucent navigation bar. Between KitKat and Lollipop, only a
                // translucent status bar is requested.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            int childCount = contentView.getChildCount();

            // Each top-level ViewGroup in the content frame is set to fit system windows and clip
            // to padding, so it is padded below the bars instead of drawing under them.
            for (int i = 0; i < childCount; ++i) {
                View child = contentView.getChildAt(i);
                if (child instanceof ViewGroup) {
                    child.setFitsSystemWindows(true);
                    ((ViewGroup) child).setClipToPadding(true);
                }
            }
        }

    }

    /**
     * Only delegates to super, so nothing extra is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The theme's status bar color is read only once. When the attribute is not set,
            // 0xff000000 is used.
            if (!statusBarStyle.initialized) {
                statusBarStyle.initialized = true;
                TypedArray a = obtainStyledAttributes(StyleableRes2.MXStatusBar);
                statusBarStyle.color = a.getColor(StyleableRes2.MXStatusBar_colorStatusBarPrimaryDark, 0xff000000);
                a.recycle();
            }
            getWindow().setStatusBarColor(statusBarStyle.color);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects the connection made in scanStorage. connect is only called from onCreate, so
        // a stop followed by a restart does not reconnect it.
        mediaScanner.disconnect();
    }


    /**
     * Binds the settings button, its first-use guide bubble and the drop-down menu held in
     * choosePathCoveredLayout. Three entries lead to the folder chooser through the same flow:
     * ensure the saved folder, then either show the current path in a dialog or open the chooser
     * at once.
     */
    public class SettingBubble {
        public RelativeLayout settingBtnLayout;
        public Button guideBtn;
        public ImageView settingBtn;
        public ImageView coveredSettingBtn;
        public View choosePathCoveredLayout;
        public TextView choosePathBtn;
        public View bubbleLayout;

        public SettingBubble(final Activity activity) {
            bubbleLayout = activity.findViewById(ViewIds2.setting_bublble_layout);
            settingBtnLayout = (RelativeLayout) activity.findViewById(ViewIds2.setting_btn_layout);
            settingBtn = (ImageView) activity.findViewById(ViewIds2.setting_btn);
            coveredSettingBtn = (ImageView) activity.findViewById(ViewIds2.covered_setting_btn);
            choosePathBtn = (TextView) activity.findViewById(ViewIds2.choose_save_path_btn);
            TextView languageBtn =(TextView) activity.findViewById(ViewIds2.tv_select_app_language);
            TextView showHideFileBtn =(TextView) activity.findViewById(ViewIds2.tv_show_hidden_files);
            choosePathCoveredLayout = activity.findViewById(ViewIds2.choose_path_covered_layout);
            guideBtn = (Button) activity.findViewById(ViewIds2.iv_guide);
            // Tapping the bubble records the settings guide as shown, hides the bubble and reveals
            // the settings button.
            bubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferUtils.markSettingGuideShown(ActionActivity.this);
                    bubbleLayout.setVisibility(View.GONE);
                    settingBtnLayout.setVisibility(View.VISIBLE);
                }
            });
            // The settings button toggles the drop-down menu between visible and gone.
            settingBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choosePathCoveredLayout.getVisibility() == View.VISIBLE) {
                        choosePathCoveredLayout.setVisibility(View.GONE);
                    } else {
                        choosePathCoveredLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // ensureFolderPath runs first, so a missing saved folder is reset before its display
            // path is shown. When asking is enabled, a dialog shows getDisplayPath and its confirm
            // opens the chooser; otherwise the chooser opens at once.
            coveredSettingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureFolderPath(ActionActivity.this);
                    if (TransferUtils.isAskEnabled(activity)) {
                        TransferCallback cb = new TransferCallback() {
                            @Override
                            public void onConfirm() {
                                // 点击选择
                                showChooseFolderPath(ActionActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        TransferUtils.showSavePathDialog(ActionActivity.this, cb, getDisplayPath(ActionActivity.this));
                    } else {
                        showChooseFolderPath(ActionActivity.this);
                    }

                    // The guide bubble is hidden and recorded as shown in both branches.
                    hideBubble();
                    TransferUtils.markSettingGuideShown(ActionActivity.this);
                }
            });

            // Same flow as the covered settings button, but it closes the drop-down menu instead
            // of the bubble.
            choosePathBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureFolderPath(ActionActivity.this);
                    if (TransferUtils.isAskEnabled(activity)) {
                        TransferCallback cb = new TransferCallback() {
                            @Override
                            public void onConfirm() {
                                // 点击选择
                                showChooseFolderPath(ActionActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        TransferUtils.showSavePathDialog(ActionActivity.this, cb, getDisplayPath(ActionActivity.this));
                    } else {
                        showChooseFolderPath(ActionActivity.this);
                    }
                    choosePathCoveredLayout.setVisibility(View.GONE);
                }
            });

            // The language and hidden-files items both open the rate dialog with an empty array,
            // then close the menu.
            languageBtn.setOnClickListener((View v) -> {
                TransferUtils.showRateDialog(ActionActivity.this, new String[0]);
                choosePathCoveredLayout.setVisibility(View.GONE);
            });
            showHideFileBtn.setOnClickListener((View v) -> {
                TransferUtils.showRateDialog(ActionActivity.this, new String[0]);
                choosePathCoveredLayout.setVisibility(View.GONE);
            });


            // A tap anywhere on the parent layout closes the drop-down menu.
            View layoutRL = ActionActivity.this.findViewById(ViewIds2.parent_layout);
            layoutRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePathCoveredLayout.setVisibility(View.GONE);
                }
            });
            // Same flow again; this button closes both the menu and the bubble and records the
            // guide as shown.
            guideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureFolderPath(ActionActivity.this);
                    if (TransferUtils.isAskEnabled(activity)) {
                        TransferCallback cb = new TransferCallback() {
                            @Override
                            public void onConfirm() {
                                // 点击选择
                                showChooseFolderPath(ActionActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        TransferUtils.showSavePathDialog(ActionActivity.this, cb, getDisplayPath(ActionActivity.this));
                    } else {
                        showChooseFolderPath(ActionActivity.this);
                    }
                    choosePathCoveredLayout.setVisibility(View.GONE);

                    hideBubble();
                    TransferUtils.markSettingGuideShown(ActionActivity.this);
                }
            });

            // A tap on the menu's own background also closes it.
            choosePathCoveredLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePathCoveredLayout.setVisibility(View.GONE);
                }
            });

        }

        public void hideBubble() {
            bubbleLayout.setVisibility(View.GONE);
        }

        /**
         * Re-applies the white tint on each call before making the button layout visible.
         */
        public void showSettingButton() {
            settingBtn.setColorFilter(ActionActivity.this.getResources().getColor(ColorRes.white));
            settingBtnLayout.setVisibility(View.VISIBLE);
        }
    }

    // 完成了路径选择
    public static void finishChoosePath(ActionActivity activity, String path) {
        // 保存上次选择的路径
        TransferUtils.saveDefaultReceiverPath(activity, path);
        // Reached from onClick's OK branch or from onActivityResult with pendingAction 1. The path
        // has already been saved as the receive folder, and popping the top fragment closes the
        // chooser screen.
        String msg = activity.getString(StringResourceIds.choose_folder_path_success);
        TransferUtils.showToastOnUiThread(activity, msg);
        TransferUtils.popTopFragment(activity);
    }
}
