/*
 * Static helpers for a file-transfer screen. They convert and format sizes and durations, read and
 * write the "transpot_share_pref" preferences, and switch screens through tag-based fragment
 * transactions on the ActionActivity fragment manager. They also build dialogs, update the
 * selection state held in the static ActionActivity.transferQueue, and check permissions, device
 * properties and image-loader options. Most show* methods first call showFragment or a variant to
 * swap the fragment stack, then call FragmentNavigator to set the matching title bar. Several
 * methods cast the Activity to ActionActivity, so they only work when called from that activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectManualFragment;
import com.torvonex.videoplayer.mxtransfer.ui.fragment.ConnectingFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.BufferedSource;

public class TransferUtils {

    /**
     * Scales dp by the display density and adds 0.5 before truncating, so it rounds to the nearest
     * pixel: at density 1.5, 11 dp gives 16.5 + 0.5 = 17.0, so 17 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (((double) (context.getResources().getDisplayMetrics().density * dp)) + 0.5d);
    }

    /**
     * Returns a new bitmap of the same size and config in which every drawn pixel takes the given
     * color. SRC_IN keeps the source alpha, so the shape and its transparency survive. A null
     * input gives null, and the source bitmap is left untouched.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return outputBitmap;
    }

    /**
     * Reads the tree URI stored by saveSdcardUri. An unset or empty preference yields null rather
     * than an empty Uri.
     */
    public static Uri getSdcardUri(Context context) {
        String pref = context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .getString("sdcard_uri", "");
        if (TextUtils.isEmpty(pref)) {
            return null;
        }
        return Uri.parse(pref);
    }

    /**
     * Picks one unit by threshold and formats with one decimal in the default locale, so the
     * separator may be a comma. Anything under 1 MiB, including 0, is shown in KB: 512 bytes gives
     * "0.5KB" and 1572864 bytes gives "1.5MB". The inner check against G cannot be true in the
     * else branch, so only the M test decides between KB and MB.
     */
    public static String formatBytes(long size) {
        String fileSize;
        double sizeDouble = (double) size;
        double G = 1.073741824E9d;
        double M = 1048576.0d;
        double K = 1024.0d;

        if (sizeDouble >= G) {
            String formatted = String.format("%.1f", (sizeDouble / G));
            fileSize = formatted + "G";
        }
        else {
            if (sizeDouble < M || sizeDouble >= G) {
                String formatted = String.format("%.1f", (sizeDouble / K));
                fileSize = formatted + "KB";
            }
            else {
                String formatted = String.format("%.1f", (sizeDouble / M));
                fileSize = formatted + "MB";
            }
        }
        return fileSize;
    }

    /**
     * Treats duration as whole seconds and appends each non-zero part with a localized unit
     * string. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, while 3600 gives only the
     * hour part.
     */
    public static String formatDuration(long duration, Context context) {
        StringBuilder result = new StringBuilder();
        long sec = duration;
        // A zero duration is the only case that prints "0" with the seconds label. Without this
        // check the result would be empty, because every part is skipped when it is zero.
        if (sec == 0) {
            result.append("0");
            result.append(context.getResources().getString(StringResources.mxshare_time_sec));
            return result.toString();
        }
        long totalSeconds = sec;
        long hour = totalSeconds / 3600;
        if (hour > 0) {
            result.append(hour);
            result.append(context.getResources().getString(StringResources.mxshare_time_hour));
        }
        long secondsOfHour = totalSeconds % 3600;
        long min = secondsOfHour / 60;
        if (min > 0) {
            result.append(min);
            result.append(context.getResources().getString(StringResources.mxshare_time_miniter));
        }
        long seconds = secondsOfHour % 60;
        // A negative duration leaves hour and min at 0 or below and seconds negative, so every
        // part is skipped and an empty string is returned.
        if (seconds > 0) {
            result.append(seconds);
            result.append(context.getResources().getString(StringResources.mxshare_time_sec));
        }
        return result.toString();
    }

    /**
     * Uses the pattern ".00", which prints two decimals and no leading zero: 1536 bytes gives
     * "1.50" inside the KB string, and 0 gives ".00" inside the bytes string.
     */
    public static String formatSize(Context context, long size) {
        return formatSize(context, size, new DecimalFormat(".00"));
    }

    /**
     * Chooses the unit by binary thresholds and fills a localized format string. A null format
     * falls back to "0", which rounds to a whole number using DecimalFormat's default half-even
     * mode, so 1.5 KB prints as "2". The division is done in float, so very large sizes lose some
     * precision.
     */
    public static String formatSize(Context context, long size, DecimalFormat decimalFormat) {
        DecimalFormat numberFormat;
        if (decimalFormat != null) {
            numberFormat = decimalFormat;
        }
        else {
            numberFormat = new DecimalFormat("0");
        }
        if (size < 1024) {
            return context.getResources().getString(StringResources.download_file_size_b, numberFormat.format(size));
        }
        if (size < 1048576) {
            return context.getResources().getString(StringResources.download_file_size_kb, numberFormat.format(((float) size) / 1024.0f));
        }
        Resources resources = context.getResources();
        if (size < 1073741824) {
            return resources.getString(StringResources.download_file_size_mb, numberFormat.format(((float) size) / 1048576.0f));
        }
        return resources.getString(StringResources.download_file_size_gb, numberFormat.format(((float) size) / 1.07374182E9f));
    }

    /**
     * Runs the getprop shell command and returns the first line it prints. The result is null when
     * the command prints nothing or when an IOException occurs. The device checks below build on
     * this method.
     */
    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            // The reader is closed here and again in finally; closing an already closed
            // BufferedReader has no effect.
            input.close();
            return line;
        } catch (IOException ex) {
            Log.e("RomUtils", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException closeException) {
                    Log.e("RomUtils", "Exception while closing InputStream", closeException);
                }
            }
        }
    }

    /**
     * Flattens a list of groups into the children of each SubtitleFolder, and skips items that are
     * not folders. It clears the path of each FileItem child on the shared objects themselves, so
     * callers that hold the same items see the null path too. A null list gives null, while a list
     * with no folders gives an empty list.
     */
    public static List<ItemData> collectChildren(List<ItemData> childData) {
        if (childData == null) {
            return null;
        }
        ArrayList<ItemData> files = new ArrayList<>();
        for (ItemData item : childData) {
            if (item instanceof SubtitleFolder) {
                for (ItemData child : ((SubtitleFolder)(item)).children) {
                    if (child instanceof FileItem) {
                        FileItem fileItem = (FileItem) child;
                        fileItem.path = null;
                    }
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * Single-group form of the flattening above, with the same clearing of FileItem paths. A group
     * that is not a SubtitleFolder, or is null, yields an empty list.
     */
    public static List<ItemData> collectChildren(ItemData groupData) {
        ArrayList<ItemData> files = new ArrayList<>();
        if (groupData instanceof SubtitleFolder) {
            for (ItemData child : ((SubtitleFolder) groupData).children) {
                if (child instanceof FileItem) {
                    ((FileItem) child).path = null;
                }
                files.add(child);
            }
        }
        return files;
    }

    /**
     * Removes only the last entry of getFragments(), taken as the top of the stack. It does
     * nothing for activities other than ActionActivity and for an empty fragment list.
     */
    public static void popTopFragment(Activity activity) {
        if ((activity instanceof ActionActivity)) {
            FragmentManager fm = ((ActionActivity) activity).getSupportFragmentManager();
            FragmentTransaction tran = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                int pos = fragments.size() - 1;
                tran.remove(fragments.get(pos));
                tran.commit();
            }
        }
    }

    /**
     * Wraps the message in a ToastRunnable and posts it to the UI thread, so it can be called from
     * background threads.
     */
    public static void showToastOnUiThread(Activity activity, String msg) {
        ToastRunnable runnable = new ToastRunnable(msg);
        activity.runOnUiThread(runnable);
    }

    /**
     * Walks the attached fragments from newest to oldest, looking for the one registered under the
     * tag. If it is found, every fragment above it is removed, so returning to a screen drops the
     * screens opened after it and no new instance is added. If it is not found, the given fragment
     * is added under the tag. When the tagged fragment is already on top, nothing is committed.
     * Activities that are not ActionActivity fail the cast.
     */
    public static void showFragment(Activity activity, String FRAGMENT_TAG, int id, Fragment fragment) {
        FragmentManager fm = ((ActionActivity) activity).getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        Fragment lastFragment = fm.findFragmentByTag(FRAGMENT_TAG);
        ArrayList<Fragment> hideFragments = new ArrayList<>();
        List<Fragment> activeFragments = fm.getFragments();
        boolean foundFrame = false;

        if (activeFragments != null) {
            int aliveFragmetSize = activeFragments.size();
            if (aliveFragmetSize > 0) {
                for (int i = aliveFragmetSize - 1; i >= 0; i--) {
                    if (activeFragments.get(i) == lastFragment) {
                        foundFrame = true;
                        break;
                    }
                    hideFragments.add(activeFragments.get(i));
                }
                if (foundFrame && hideFragments.size() > 0) {
                    for (Fragment f : hideFragments) {
                        tran.remove(f);
                    }
                    tran.commit();
                }
            }
        }
        // When the tag is missing, hideFragments has collected every fragment but is not used; the
        // new fragment is simply added on top.
        if (!foundFrame) {
            tran.add(id, fragment, FRAGMENT_TAG);
            tran.commit();
        }
    }

    /**
     * Builds a bottom sheet dialog with full width and wrapped height and slide animations. The
     * window is changed and the content view set after show(), once the dialog window exists. The
     * resume and stop buttons each get a listener that receives the dialog and the callback, so
     * each click can close the dialog and report to the caller.
     */
    public static void showStopDialog(Activity activity, TransferCallback callback) {
        Dialog dialog = new Dialog(activity, StyleIds.DialogTheme);
        dialog.show();
        Window w = dialog.getWindow();
        w.setWindowAnimations(StyleIds.main_menu_animStyle);
        w.setGravity(80);
        // The display returned here is not used.
        activity.getWindowManager().getDefaultDisplay();
        w.setLayout(-1, -2);
        dialog.setContentView(View.inflate(activity, LayoutRes.dialog_custom_layout, null));
        dialog.findViewById(ViewIds2.resume_btn).setOnClickListener(new ResumeClickListener(dialog, callback));
        dialog.findViewById(ViewIds2.stop_btn).setOnClickListener(new StopClickListener(dialog, callback));
    }

    /**
     * Shows a non-cancelable dialog with the proposed save path. The checkbox starts from the
     * "ask_or_not" preference, and AskOrNotListener handles its changes. Tapping the path or
     * "choose" hands the dialog and the callback to a listener, while "ok" only dismisses it.
     */
    public static void showSavePathDialog(Activity activity, TransferCallback callback, String path) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View layout = LayoutInflater.from(activity).inflate(LayoutRes.dialog_ask_if_choose_save_path_layout, null);
        dialog.setView(layout);
        TextView chooseTv = (TextView) layout.findViewById(ViewIds2.choose_tv);
        TextView okTv = (TextView) layout.findViewById(ViewIds2.ok_tv);
        TextView pathTv = (TextView) layout.findViewById(ViewIds2.path_tv);
        pathTv.setText(path);
        pathTv.setOnClickListener(new DialogDismissListener(dialog, callback));
        CheckBox rememberChb = (CheckBox) layout.findViewById(ViewIds2.checkbox);
        rememberChb.setChecked(isAskEnabled(activity));
        rememberChb.setOnCheckedChangeListener(new AskOrNotListener(activity));
        chooseTv.setOnClickListener(new DialogDismissClickListener(dialog, callback));
        okTv.setOnClickListener(new OkDismissListener(dialog));
        // The width is set after show() so this size is the one that stays on the window. A
        // portrait orientation gets 312 dp and any other orientation gets 350 dp, with wrapped
        // height in both cases.
        dialog.show();
        if (activity.getResources().getConfiguration().orientation == 1) {
            dialog.getWindow().setLayout(dpToPx(activity, 312), -2);
        }
        else {
            dialog.getWindow().setLayout(dpToPx(activity, 350), -2);
        }
        dialog.setCancelable(false);
    }

    /**
     * Same stack walk as showFragment, for a new FolderFragment under the "showFolder" tag. With
     * hide true it behaves like showFragment. With hide false nothing is removed and a second
     * folder fragment is added even when one with the tag already exists.
     */
    public static void showFolderFragment(Activity activity, boolean hide) {
        FolderFragment folderFragment = new FolderFragment();
        int id = ViewIds2.fragment_container;
        String tag = "showFolder";
        FragmentManager fm = ((ActionActivity) activity).getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        Fragment lastFragment = fm.findFragmentByTag(tag);
        ArrayList<Fragment> hideFragments = new ArrayList<>();
        List<Fragment> activeFragments = fm.getFragments();
        boolean foundFrame = false;
        if (activeFragments != null) {
            int aliveFragmetSize = activeFragments.size();
            if (aliveFragmetSize > 0) {
                for (int i = aliveFragmetSize - 1; i >= 0; i--) {
                    if (activeFragments.get(i) == lastFragment) {
                        foundFrame = true;
                        break;
                    }
                    hideFragments.add(activeFragments.get(i));
                }
                if (foundFrame && hide && hideFragments.size() > 0) {
                    for (Fragment f : hideFragments) {
                        tran.remove(f);
                    }
                    tran.commit();
                }
            }
        }
        if (!foundFrame || !hide) {
            tran.add(id, folderFragment, tag);
            tran.commit();
        }
    }

    /**
     * Any extra arguments after the activity are optional; only the first title is used. The
     * dialog cannot be cancelled by back or an outside tap, so the user must pick one of the two
     * buttons.
     */
    public static void showRateDialog(final Activity activity, final String... title) {
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(LayoutRes.dialog_common_show, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, StyleIds.CommonDialogStyle).create();
        TextView negativeButton = (TextView) view.findViewById(ViewIds2.tv_negative);
        TextView positiveButton = (TextView) view.findViewById(ViewIds2.tv_positive);
        negativeButton.setOnClickListener(new OkDismissListener(alertDialog));
        if (title != null && title.length > 0) {
            ((TextView) view.findViewById(ViewIds2.tv_title)).setText(title[0]);
        }
        // Tries the market: URI for the fixed package id, and opens the web listing when no app
        // handles it or starting the activity throws. The web fallback builds its link from the
        // caller's own package name, which can differ from the fixed id. The dialog is dismissed
        // in every case.
        positiveButton.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse("market://details?id=" + "com.torvonex.videoplayer.share");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                else {
                    TransferUtils.openPlayStore(activity);
                }
            } catch (Exception e) {
                TransferUtils.openPlayStore(activity);
            }
            alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Passes the URL array and the start index under the "PhotoUrls" and "position" keys that the
     * viewer reads. Because showFragment is used, reopening while a viewer is already on the stack
     * returns to the existing one instead of showing these arguments. The top bar is hidden
     * afterwards.
     */
    public static void showPhotoViewer(Activity activity, String[] urls, int index) {
        Fragment photoViewer = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putStringArray("PhotoUrls", urls);
        args.putInt("position", index);
        photoViewer.setArguments(args);
        showFragment(activity, "showPhoto", ViewIds2.fragment_container, photoViewer);
        FragmentNavigator.hideTopBar(activity);
    }

    /**
     * The two id parameters are used as dimension resources for the target width and height, not
     * as images. getDimension already returns pixels, which are then passed through dpToPx again,
     * and the wrapper hands the resulting size to the loader for decoding. A null context skips
     * loading.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeHolderId, int errorId, DisplayImageOptions options) {
        if (context == null) {
            return;
        }
        int widthPx = dpToPx(context, (int) context.getResources().getDimension(placeHolderId));
        int heightPx = dpToPx(context, (int) context.getResources().getDimension(errorId));
        SizedImageAware imageViewAware = new SizedImageAware(imageView, widthPx, heightPx);
        ImageLoader.getInstance().displayImage(imageUrl, imageViewAware, options, null, null);
    }

    /**
     * Keeps the text up to and including the first URL-encoded colon "%3A". For example,
     * ".../tree/ABCD-1234%3ADCIM" is stored as ".../tree/ABCD-1234%3A". Input without that
     * sequence, or ending with it, is stored unchanged. A null input throws.
     */
    public static void saveSdcardUri(Context context, String input) {
        String[] parts = input.split("%3A");

        String sdcardUri;
        if (parts.length > 1) {
            sdcardUri = StringHelper.concat(new StringBuilder(), parts[0], "%3A");
        }
        else {
            sdcardUri = input;
        }

        context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .edit().putString("sdcard_uri", sdcardUri).apply();
    }

    /**
     * Cancels only an animation attached through View.startAnimation. A null view or a view with
     * no animation is ignored.
     */
    public static void cancelAnimation(View view) {
        Animation anim;
        if (view != null && (anim = view.getAnimation()) != null) {
            anim.cancel();
        }
    }

    /**
     * Null text is shown as an empty string so setText gets no null. The view is set to GONE (8)
     * for null or empty text and VISIBLE (0) otherwise.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        String displayText = "";
        if (text != null) {
            displayText = text;
        }
        textView.setText(displayText);
        textView.setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
    }

    /**
     * Skips finishing or destroyed activities, because committing a transaction there can fail. It
     * then removes every BaseFragment in one transaction, restores the default title and resets
     * the send and receive views. A FragmentActivity that is not ActionActivity fails the cast at
     * the end, after the fragments are already removed.
     */
    public static void removeTransferFragments(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Clears a static flag on ActionActivity before the transfer screens are torn down.
        ActionActivity.unusedFlag = false;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
        FragmentNavigator.setupDefaultTitle(activity);

        ActionActivity actionActivity;
        actionActivity = (ActionActivity) activity;
        actionActivity.resetSendReceiveViews();
    }

    /**
     * A permission value of 1 asks the factory for a guide fragment configured by
     * showSystemSetting. Any other value shows the hotspot permission screen. Both use the same
     * "showPermission" tag, so an existing permission screen of either kind is reused.
     */
    public static void showPermissionFragment(FragmentActivity activity, int permission, boolean showSystemSetting) {
        PermissionGuideFragment permissionFragment;
        if (permission == 1) {
            permissionFragment = PermissionFragmentFactory.create(showSystemSetting);
        } else {
            permissionFragment = new HotspotPermissionFragment();
        }
        showFragment(activity, "showPermission", ViewIds2.fragment_container, permissionFragment);
        FragmentNavigator.setupDefaultTitle(activity);
    }

    /**
     * The receiver info travels under the "hotspot_info" key, and the top bar is hidden for the
     * manual password entry.
     */
    public static void showConnectPasswordFragment(FragmentActivity activity, String receiverInfo) {
        Fragment connectPasswordFragment = new ConnectManualFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hotspot_info", receiverInfo);
        connectPasswordFragment.setArguments(bundle);

        showFragment(activity, "connectPassword", ViewIds2.fragment_container, connectPasswordFragment);
        FragmentNavigator.hideTopBar(activity);
    }

    /**
     * Passes the hotspot info and network password under keys that the waiting fragment reads,
     * then shows a small title taken from the sender_title string.
     */
    public static void showReceiverWaitingFragment(FragmentActivity activity, String receiverInfo, String netPw) {
        Fragment receiverWaitingFragment = new ReceiverWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hotspot_info", receiverInfo);
        bundle.putString("receiver_net_pw", netPw);
        receiverWaitingFragment.setArguments(bundle);
        showFragment(activity, "receiverWaiting", ViewIds2.fragment_container, receiverWaitingFragment);
        FragmentNavigator.setupSmallTitle(activity, activity.getResources().getString(StringResources.sender_title));
    }

    /**
     * Only non-empty values are put into the bundle for the password and address. The port is
     * added only together with a non-empty address, so the fragment can use the presence of
     * "receiver_net_ip" to decide whether a direct address was given.
     */
    public static void showConnectingFragment(FragmentActivity activity, String netInfo, String netPw, String netIp, int netPort, int netType) {
        Log.i("dd", "MxTransferService######>>>toConnectUI----");
        Fragment connectingFragment = new ConnectingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiver_net_info", netInfo);
        if (!TextUtils.isEmpty(netPw)) {
            bundle.putString("receiver_net_pw", netPw);
        }
        if (!TextUtils.isEmpty(netIp)) {
            bundle.putString("receiver_net_ip", netIp);
            bundle.putInt("receiver_net_port", netPort);
        }
        bundle.putInt("receiver_net_type", netType);
        connectingFragment.setArguments(bundle);

        showFragment(activity, "connectting", ViewIds2.fragment_container, connectingFragment);
        FragmentNavigator.setupTitle(activity, activity.getResources().getString(StringResources.connectting));
        // After the connecting screen is shown, a separate transaction removes the "showFile"
        // fragment if present, so the file list is not left under the connecting screen.
        if ((activity instanceof ActionActivity)) {
            FragmentManager fm = ((ActionActivity) activity).getSupportFragmentManager();
            FragmentTransaction tran = fm.beginTransaction();
            Fragment lastFragment = fm.findFragmentByTag("showFile");
            if (lastFragment != null) {
                tran.remove(lastFragment);
                tran.commit();
            }
        }
    }

    public static void startTransfer(final String itemSizeMap, final String hostName, final String sourcePath, final int identityFlag, final int subtitleFlag, final int plan, final String targetPath) {
        final SenderTask senderTask = new SenderTask(itemSizeMap, hostName, sourcePath, identityFlag, subtitleFlag, plan, targetPath);
    }

    public static void checkPendingTasks(String address, boolean retry) {
        // Any pending item ends in a NullPointerException.
        Map<String, List<ItemData>> filesByLanguage = ActionActivity.transferQueue.filesByLanguage;
        if (filesByLanguage != null && filesByLanguage.size() > 0) {
            for (Map.Entry<String, List<ItemData>> entry : ActionActivity.transferQueue.filesByLanguage.entrySet()) {
                Iterator<ItemData> iterator = collectChildren(entry.getValue()).iterator();
                if (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw null;
                    }
                    throw null;
                }
            }
            List<ItemData> children = ActionActivity.transferQueue.children;
            if (children != null && children.size() > 0) {
                Iterator<ItemData> iterator = ActionActivity.transferQueue.children.iterator();
                if (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw null;
                    }
                    throw null;
                }
            }
        }
        List<ItemData> children = ActionActivity.transferQueue.children;
        if (children != null && children.size() > 0) {
            Iterator<ItemData> iterator = ActionActivity.transferQueue.children.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * Applies one check state to every attribute of the group. Checking adds each item to the
     * transfer queue, and unchecking removes it from itemsByKey by its filePath. The item flags
     * and the group's optional flag are then set to match, so the UI and the queue stay in step.
     */
    public static void setGroupChecked(ConfigNode group, boolean isChecked) {
        for (FileItem3 item : group.attributes) {
            if (isChecked) {
                ActionActivity.transferQueue.addItem(item);
            }
            else if (ActionActivity.transferQueue.itemsByKey.containsKey(item.filePath)) {
                ActionActivity.transferQueue.itemsByKey.remove(item.filePath);
            }
            item.isSelected = isChecked;
        }
        group.optional = isChecked;
    }

    /**
     * Walks the children of the language groups directly, so their FileItem paths are kept.
     */
    public static void setAllChecked(boolean isChecked) {
        // Top-level children only get their enabled flag changed; nothing is added to or removed
        // from the queue here.
        if (ActionActivity.transferQueue.children != null && ActionActivity.transferQueue.children.size() > 0) {
            for (ItemData items : ActionActivity.transferQueue.children) {
                items.enabled = isChecked;
            }
        }
        if (ActionActivity.transferQueue.filesByLanguage != null && ActionActivity.transferQueue.filesByLanguage.size() > 0) {
            for (Map.Entry<String, List<ItemData>> entry : ActionActivity.transferQueue.filesByLanguage.entrySet()) {
                for (ItemData group : entry.getValue()) {
                    if (group instanceof SubtitleFolder) {
                        for (ItemData subItems : ((SubtitleFolder) group).children) {
                            subItems.enabled = isChecked;
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches either of two marker substrings in Build.MANUFACTURER. The comparison is
     * case-sensitive.
     */
    public static boolean isQihooDevice() {
        return Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360");
    }

    /**
     * True when at least one activity matches the intent under the 65536 query flag. A null intent
     * gives false without querying.
     */
    public static boolean isIntentResolvable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    /**
     * Reads one byte and compares it, and reads the second byte only if the first one matches. The
     * source is advanced by one or two bytes either way, so callers must not expect the header to
     * still be unread. It throws if the source ends early.
     */
    public static boolean isMxHeader(BufferedSource source) throws java.io.IOException {
        return source.readByte() == 109 && source.readByte() == 120;
    }

    /**
     * Computes an HMAC-SHA1 of the data with the raw key bytes, giving a 20-byte digest. It throws
     * if the algorithm is unavailable or the key is rejected.
     */
    public static byte[] hmacSha1(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
        return mac.doFinal(data);
    }

    /**
     * Falls back to the shared directory from StorageUtils until saveDefaultReceiverPath has
     * stored a path.
     */
    public static String getDefaultReceiverPath(Context context) {
        return context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .getString("default_receiver_path", StorageUtils.getMxShareDir());
    }

    /**
     * Builds a depth-1 node holding a single FileItem3 with file type 2 and no bitmap. Its result
     * is set to the current time plus a fixed offset. A null group throws before anything is
     * built.
     */
    public static ConfigNode createTransferInfo(ItemData groupData) {
        ConfigNode transfer = new ConfigNode();
        transfer.depth = 1;
        if (groupData == null) {
            throw null;
        }
        transfer.name = null;
        ArrayList<FileItem3> attributes = new ArrayList<>();
        transfer.attributes = attributes;

        FileItem3 item = new FileItem3();
        item.result = Long.valueOf(System.currentTimeMillis() + 1576800000000L);
        item.fileType = 2;
        item.bitmap = null;

        if (!TextUtils.isEmpty(null)) {
            if (!(groupData instanceof FileItem)) {
                getDownloadDir();
                throw null;
            }
            File downloadDir = getDownloadDir();
            String dirName = AppUtils.toHexUpper(AppUtils.md5Digest(((FileItem) groupData).path.getBytes()));
            File itemDir = new File(downloadDir, dirName);
            if (!itemDir.exists()) {
                itemDir.mkdirs();
            }
            throw null;
        }
        attributes.add(item);
        return transfer;
    }

    /**
     * The "no_files" flag tells the send screen whether any files were provided. The light back
     * title is applied after the fragment is shown.
     */
    public static void showSendFileFragment(Activity activity, boolean noFiles) {
        Fragment fragment = new FileTransferFragment();
        Bundle args = new Bundle();
        args.putBoolean("no_files", noFiles);
        fragment.setArguments(args);
        showFragment(activity, "showSendFile", ViewIds2.fragment_container, fragment);
        FragmentNavigator.setupLightBackTitle(activity);
    }

    public static void saveDefaultReceiverPath(Context context, String receiverPath) {
        context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .edit().putString("default_receiver_path", receiverPath).apply();
    }

    /**
     * For text that starts with a digit, each run of characters that are neither digits ('0'–'9',
     * codes 48–57) nor '.' is drawn at 0.6 size, so units appear smaller than the number. Text
     * that is empty returns without changes, and text that starts with any other character is set
     * unchanged. Because the first character is a digit, a run never starts at index 0, which lets
     * start == 0 mean "not in a run".
     */
    public static void setTextWithSmallNumbers(TextView textView, String plain) {
        if (TextUtils.isEmpty(plain)) {
            return;
        }
        char[] strs = plain.toCharArray();
        List<String> keywordList = new ArrayList<>();
        if (strs[0] > 57) {
            textView.setText(plain);
            return;
        }
        if (strs[0] >= 48) {
            int last = 0;
            int i = 0;
            int start = 0;
            for (char ch : strs) {
                if ((ch > 57 || ch < 48) && ch != 46) {
                    if (start == 0) {
                        start = i;
                        last = start;
                    }
                    // A run that reaches the last character is closed here, since no digit follows
                    // to close it. For "12.5MB", 'M' opens the run at 4, and at 'B' last equals 5,
                    // so "MB" is added.
                    if (last == strs.length - 1) {
                        keywordList.add(plain.substring(start, last + 1));
                    }
                    last++;
                } else {
                    // A digit or dot ends the current run. For "3 of 5", the run opened at 1 grows
                    // to last = 5 and " of " is added when '5' is reached.
                    if (start > 0) {
                        keywordList.add(plain.substring(start, last));
                    }
                    start = 0;
                }
                i++;
            }
            SpannableString spannable = new SpannableString(plain);
            for (int j = 0; j < keywordList.size(); j++) {
                String keyword = keywordList.get(j);
                // The span is placed at the first occurrence of the keyword text found by indexOf.
                // Flag 18 is the flag value passed to setSpan.
                spannable.setSpan(new RelativeSizeSpan(0.6f), plain.indexOf(keyword), plain.indexOf(keyword) + keyword.length(), 18);
            }
            textView.setText(spannable);
            return;
        }
        textView.setText(plain);
    }

    /**
     * Hands a non-empty entry type to a new EntryOpener; an empty or null type is only logged.
     */
    public static void openEntry(String entryType) {
        if (!TextUtils.isEmpty(entryType)) {
            new EntryOpener(entryType);
        } else {
            AppLog.debug("entryType is null---------");
        }
    }

    /**
     * True when the build display id contains the marker text in any letter case. A missing or
     * empty property gives false.
     */
    public static boolean isFlymeOs() {
        String displayId = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(displayId)) {
            return false;
        }
        if (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme")) {
            return true;
        }
        return false;
    }

    /**
     * Before API 23 permissions are granted at install, so true is returned without checking. A
     * RuntimeException from the check is treated as not granted.
     */
    public static boolean hasCameraPermission(Activity context) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Same result as isIntentResolvable.
     */
    public static boolean canResolveIntent(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
            return true;
        }
        return false;
    }

    public static void cleanFile(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            AppUtils.showToast(filePath, false);
        }
    }

    /**
     * Treats any non-empty value of the version-name property as a match.
     */
    public static boolean isMiuiOs() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Both fine and coarse location must be granted. Before API 23 the result is true without
     * checking, and a RuntimeException gives false.
     */
    public static boolean hasLocationPermission(Activity context) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    return false;
                }
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Defaults to true, so the save-path question is asked until the preference is turned off.
     */
    public static boolean isAskEnabled(Context context) {
        return context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .getBoolean("ask_or_not", true);
    }

    /**
     * Opens the web listing for this app's own package in a new task. It has no resolve check, so
     * startActivity throws if nothing can handle the link.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", context.getPackageName()));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isOppoDevice() {
        return Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo");
    }

    /**
     * From API 23 the special write-settings access is checked through Settings.System.canWrite.
     * Older versions use the normal permission check. A RuntimeException leaves the result false.
     */
    public static boolean canWriteSettings(Activity activity) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                result = Settings.System.canWrite(activity);
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_SETTINGS") == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shared base for the variants below: memory and disk caching, EXIF orientation applied, and
     * RGB_565, which uses 2 bytes per pixel instead of 4. It returns the builder, not built
     * options, so each variant can add its own placeholders.
     */
    public static DisplayImageOptions.Builder createImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        return builder;
    }

    /**
     * The audio drawable is used for empty URIs, while loading and after a failure.
     */
    public static DisplayImageOptions createAudioImageOptions() {
        DisplayImageOptions.Builder builder = createImageOptions();
        builder.showImageForEmptyUri(DrawableRes.audio);
        builder.showImageOnLoading(DrawableRes.audio);
        builder.showImageOnFail(DrawableRes.audio);
        return builder.build();
    }

    public static DisplayImageOptions createRectangleImageOptions() {
        DisplayImageOptions.Builder builder = createImageOptions();
        builder.showImageForEmptyUri(DrawableRes.shape_rectangle_black);
        builder.showImageOnLoading(DrawableRes.shape_rectangle_black);
        builder.showImageOnFail(DrawableRes.shape_rectangle_black);
        return builder.build();
    }

    public static DisplayImageOptions createVideoImageOptions() {
        DisplayImageOptions.Builder builder = createImageOptions();
        builder.showImageForEmptyUri(DrawableRes.video);
        builder.showImageOnLoading(DrawableRes.video);
        builder.showImageOnFail(DrawableRes.video);
        return builder.build();
    }

    /**
     * From API 19 location mode 0 means off, and a missing setting is treated as off. Older
     * versions count location as on when the allowed-providers string is non-empty.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                if (Settings.Secure.getInt(context.getContentResolver(), "location_mode") == 0) {
                    return false;
                }
                return true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), "location_providers_allowed"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prefers Build.MODEL and falls back to Build.DEVICE only when the model is null. If both are
     * empty, the fixed placeholder is used, and the result is trimmed.
     */
    public static String getDeviceName() {
        String deviceName = Build.MODEL;
        if (deviceName == null && Build.DEVICE != null) {
            deviceName = Build.DEVICE;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "whatdevice";
        }
        return deviceName.trim();
    }

    /**
     * Stores false under "setting_guide_show", so a check of that key can skip the guide
     * afterwards.
     */
    public static void markSettingGuideShown(Context context) {
        context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("setting_guide_show", false).apply();
    }

    /**
     * The app-specific external directory, created by the platform if needed. getExternalFilesDir
     * returns null when shared storage is unavailable.
     */
    public static File getDownloadDir() {
        return AppContext.context.getExternalFilesDir(".nomedia/online_download");
    }

    /**
     * Parses the text after the first underscore of the property: "X_9.1" gives 9.1, and text
     * without an underscore is parsed whole. A null property, a value such as "9.1.0", or any
     * other parse failure returns 4.0.
     */
    public static double getEmuiVersion() {
        try {
            String version = getSystemProperty("ro.build.version.emui");
            return Double.parseDouble(version.substring(version.indexOf("_") + 1));
        }
        catch (Exception e) {
            e.printStackTrace();
            return 4.0d;
        }
    }

    /**
     * Drops the first character of the version name and parses the rest, so "V12" gives 12. A
     * missing property or a value that does not parse gives -1.
     */
    public static int getMiuiVersionCode() {
        String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");
        if (miuiVersionName != null) {
            try {
                return Integer.parseInt(miuiVersionName.substring(1));
            }
            catch (Exception e) {
                Log.e("MiuiUtils", "get miui version code error, version : " + miuiVersionName);
                Log.e("MiuiUtils", Log.getStackTraceString(e));
                return -1;
            }
        }
        return -1;
    }
}
