/*
 * Drives the list of private video files shown by a host fragment. The constructor builds a
 * thumbnail loader whose thumbnail frame comes from theme attributes. refresh reloads the private
 * files, carries per-item state over by path, attaches watch info from the video database and
 * pushes the sorted list to the host. Dialog and task methods unlock files back to public storage,
 * delete them, start locking new paths, and show an info dialog after loading media duration. They
 * share videos, selectedItems and unlockedPaths. The host is cast to PrivateFileListFragment
 * throughout, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDoneException;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvonex.io.Files;
import com.torvonex.media.MediaScanner;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements Callback raw, so onResult takes an Object. getUri always returns null.
 */
public class PrivateVideoPresenter implements Callback, UriProvider {
    /**
     * Bound to the main looper and shared with the thumbnail shaper and loader, so their posted
     * work runs on the UI thread.
     */
    public final Handler handler;
    public final ThumbnailLoader thumbnailLoader;
    /**
     * Its request field is set in the constructor to the thumbnail loader's retriever.
     */
    public final PrivateFileTasks tasks = new PrivateFileTasks();
    /**
     * refresh clears and refills this list in place rather than replacing it, and it is the same
     * instance handed to updateFileList.
     */
    public List<PrivateFileItem> videos = new ArrayList<PrivateFileItem>();
    /**
     * Cleared at the end of every refresh.
     */
    public Set<String> knownPaths = new HashSet<String>();
    /**
     * Entries are dropped when their file is removed by path or deleted.
     */
    public Set<PrivateFileItem> selectedItems = new HashSet<PrivateFileItem>();
    public Context context;
    public VideoListHost host;
    /**
     * Watch time of the latest watch record, or -1 when there is no record or the query finds no
     * row. refresh copies it into each item's watchTime.
     */
    public long latestTime = -1;

    public PrivateVideoPresenter(final Context context, VideoListHost host) {
        this.host = host;
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        android.content.res.Resources resources = context.getResources();
        // The TypedArray must be recycled, so the switch below runs inside try/finally.
        TypedArray attr = context.obtainStyledAttributes(StyleableIds.ListAppearance);
        ThumbShaper.Builder thumbShaperBuilder = new ThumbShaper.Builder();
        thumbShaperBuilder.width = L.thumbWidth;
        thumbShaperBuilder.height = L.thumbHeight;
        thumbShaperBuilder.playTimePaddingLeft = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingLeft);
        thumbShaperBuilder.playTimePaddingTop = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingTop);
        thumbShaperBuilder.playTimePaddingRight = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingRight);
        thumbShaperBuilder.playTimePaddingBottom = resources.getDimensionPixelSize(DimenIds.listPlayTimePaddingBottom);
        thumbShaperBuilder.playTimeMarginRight = resources.getDimensionPixelSize(DimenIds.listPlayTimeMarginRight);
        thumbShaperBuilder.playTimeMarginBottom = resources.getDimensionPixelSize(DimenIds.listPlayTimeMarginBottom);
        thumbShaperBuilder.playTimeRoundCorner = resources.getDimensionPixelSize(DimenIds.listPlayTimeRoundCorner);
        try {
            // Type 1 uses a solid frame drawable if the theme supplies one. Type 2 builds a
            // rounded frame from a mask and a shadow. Any other value, including the default 0,
            // leaves the builder without a frame.
            switch (attr.getInt(StyleableIds.ListAppearance_listThumbFrameType, 0)) {
                case 1: {
                    Drawable drawable = attr.getDrawable(StyleableIds.ListAppearance_listThumbSoldFrame);
                    if (drawable != null) {
                        ThumbShaper.SoldFrame frame = new ThumbShaper.SoldFrame();
                        frame.drawable = drawable;
                        thumbShaperBuilder.frame = frame;
                    }
                }
                // The break ends case 1 even when no drawable was found, so it never falls into
                // the rounded-frame case.
                break;
                case 2: {
                    ThumbShaper.RoundFrame frame = new ThumbShaper.RoundFrame();
                    Drawable drawable = attr.getDrawable(StyleableIds.ListAppearance_listThumbMaskShadow);
                    if (drawable instanceof BitmapDrawable) {
                        frame.shadow = ((BitmapDrawable) drawable).getBitmap();
                    }
                    // Falls back to the bundled shadow bitmap when the theme gives no drawable or
                    // one that is not a BitmapDrawable.
                    if (frame.shadow == null) {
                        frame.shadow = BitmapFactory.decodeResource(resources, DrawableIds.thumb_round_shadow);
                    }
                    frame.mask = BitmapFactory.decodeResource(resources, DrawableIds.thumb_round_mask);
                    frame.paint = new Paint();
                    // DST_OUT clears destination pixels wherever the mask is opaque, which cuts
                    // the thumbnail to the mask's shape.
                    frame.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    thumbShaperBuilder.frame = frame;
                }
            }
        } finally {
            attr.recycle();
        }
        ThumbShaper shaper = new ThumbShaper(thumbShaperBuilder, handler);
        thumbnailLoader = new ThumbnailLoader(context, shaper, handler);
        tasks.request = thumbnailLoader.retriever;
    }

    /**
     * Stops a second refresh from starting while one is still running on this thread.
     */
    public boolean refreshing = false;

    /**
     * Runs synchronously on the calling thread, including the file listing and database queries,
     * and shows the swipe spinner only for that span.
     */
    public void refresh() {
        if (refreshing) return;
        refreshing = true;
        SwipeRefreshLayout swipeRefreshLayout = ((PrivateFileListFragment) host).swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        List<PrivateFileItem> list = new ArrayList<PrivateFileItem>();
        try {
            // On IOException the list stays empty. If videos held items, the merge below then
            // empties it and the empty view appears.
            list = AppUtils.listPrivateFiles();
        } catch (IOException e) {
            e.printStackTrace();
        }

        VideoDatabase database = null;
        try {
            database = VideoDatabase.getInstance();
            VideoDatabase.Record record = database.getWatchRecord();
            latestTime = record != null ? record.watchTime : -1;
        } catch (SQLiteDoneException e) {
            latestTime = -1;
        } finally {
            if (database != null) {
                database.release();
            }
        }

        // The merge is skipped only when both the new listing and the current list are empty.
        if (!list.isEmpty() || !videos.isEmpty()) {
            List<PrivateFileItem> temp = new ArrayList<>();
            HashMap<String, PrivateFileItem> map = new HashMap<>();
            for (PrivateFileItem v : videos) {
                map.put(v.getPath(), v);
            }
            for (PrivateFileItem fv : list) {
                // Items are matched by path. For example, a reloaded file that was selected before
                // keeps selected = true; lastWatchTime copied here is then overwritten by
                // loadWatchInfo.
                PrivateFileItem v = map.get(fv.getPath());
                if (v != null) {
                    fv.selected = v.selected;
                    fv.lastWatchTime = v.lastWatchTime;
                    fv.info = v.info;
                }
                fv = loadWatchInfo(fv, latestTime);
                temp.add(fv);
            }
            videos.clear();
            videos.addAll(temp);
        }

        knownPaths.clear();
        refreshView();
        refreshing = false;

        // The layout is read from the host again rather than reusing the earlier local.
        swipeRefreshLayout = ((PrivateFileListFragment) host).swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reads LastWatchTime, FinishTime and FileTimeOverriden for the item's path from the VideoFile
     * table and writes them into the same instance it returns. The second argument is stored as
     * watchTime; refresh passes latestTime.
     */
    public static PrivateFileItem loadWatchInfo(PrivateFileItem dv, long videoId) {
        VideoDatabase db = null;
        Cursor cursor = null;
        long lastWatchTime = 0L, finishTime = 0L, fileTimeOverriden = 0L;
        try {
            db = VideoDatabase.getInstance();
            cursor = db.rawQuery("SELECT LastWatchTime, FinishTime, FileTimeOverriden FROM VideoFile WHERE Id=" + db.findFileId(new MediaFile(dv.getPath(), 304).path), (String[]) null);
            // With no matching row, all three values stay 0.
            if (cursor.moveToFirst()) {
                // NULL columns are read as 0 rather than as a cursor value.
                lastWatchTime = cursor.isNull(0) ? 0L : cursor.getLong(0);
                finishTime = cursor.isNull(1) ? 0L : cursor.getLong(1);
                fileTimeOverriden = cursor.isNull(2) ? 0L : cursor.getLong(2);
            }
        } catch (SQLiteDoneException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                // Close failures are swallowed so the database is still released.
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
            if (db != null) {
                db.release();
            }
        }
        dv.finishTime = finishTime;
        dv.lastWatchTime = lastWatchTime;
        dv.fileTimeOverridden = fileTimeOverriden;
        dv.watchTime = videoId;
        return dv;
    }

    @Override
    public Uri getUri() {
        return null;
    }

    /**
     * Both are set by the unlock confirmation click. unlockedPaths is read later by recoverFiles,
     * which may run after a permission grant.
     */
    public AlertDialog unlockDialog;
    public List<String> unlockedPaths;

    /**
     * Shows the unlock dialog with a title pluralised by the item count and always returns true.
     * The actual work happens in the positive-button listener.
     */
    public boolean confirmUnlock(final Activity activity, final Fragment fragment, final List<PrivateFileItem> items, final Callback<List<String>> callback) {
        unlockDialog =
                AppUtils.showPrivateFolderDialog(activity,
                        activity.getResources().getQuantityString(StringResIds.unlock_video_title, items.size(), items.size()),
                        activity.getResources().getQuantityString(StringResIds.video_will_be_moved_to_public, items.size()),
                        "",
                        StringResources.unlock,
                        StringResources.button_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity may have finished while the dialog was open.
                                if (!ActivityUtils.isAlive(activity)) return;
                                List<String> paths = new ArrayList<String>();
                                if (items != null) {
                                    for (PrivateFileItem file : items) {
                                        paths.add(file.getPath());
                                    }
                                }
                                unlockedPaths = paths;
                                List<String> toCheck = new ArrayList<String>();
                                if (!AppUtils.isNullOrEmpty(unlockedPaths)) {
                                    for (String path : unlockedPaths) {
                                        String checkPath = null;
                                        if (!TextUtils.isEmpty(path)) {
                                            try {
                                                // Collects the non-empty values stored under each
                                                // path in the key-value store. A failed lookup or an
                                                // empty value leaves that path out of the permission
                                                // check.
                                                checkPath = AppUtils.getKvStore().get(path);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(checkPath)) {
                                            toCheck.add(checkPath);
                                        }
                                    }
                                }
                                // When ensureStoragePermission returns false, recovery is not
                                // started here, but unlockedPaths stays set for a later
                                // recoverFiles call.
                                if (AppUtils.ensureStoragePermission(activity, fragment, toCheck, null, 1024)) {
                                    recoverFiles(callback);
                                }
                            }
                        },
                        null);
        return true;
    }


    /**
     * Returns at once when no paths are pending, otherwise moves unlockedPaths on the shared
     * thread pool.
     */
    public void recoverFiles(Callback<List<String>> callback) {
        if (AppUtils.isNullOrEmpty(unlockedPaths)) return;

        PrivateFolderManager manager = PrivateFolderManager.getInstance();
        List<String> paths = unlockedPaths;
        // A null or empty result returns early, so the caller's callback is not called at all.
        // Otherwise each recovered path is removed from the list before the message and the
        // callback.
        Callback<List<String>> onRecovered = (List<String> result) -> {
            if (result == null || result.isEmpty()) return;

            for (String path : result) {
                removeByPath(path);
            }
            refreshView();
            PrivateFolderManager.showLockMessage(result, StringResIds.successfully_recover_from_private_folder);

            if (callback != null) {
                callback.onResult(result);
            }
        };

        // only one recovery task runs at a time
        if (manager.moveTask == null) {
            // If a move task is already set, this request is dropped without notice.
            manager.moveTask = new PrivateFolderManager.MoveToPrivateTask(new ListCallback(manager, onRecovered));
            manager.moveTask.executeOnExecutor(ThreadPools.getExecutor(), new List[]{paths});
        }
    }

    /**
     * Returns false for null or empty paths. The source key defaults to "" when args is null or
     * lacks key_from. The presenter itself is passed as the callback object.
     */
    public boolean addFilesForFromAll(Bundle args, List<String> paths) {
        if (AppUtils.isNullOrEmpty(paths)) return false;
        String fromKey = "";
        if(args != null)
            fromKey = args.getString("key_from", "");

        return PrivateFolderManager.getInstance().startLockTask(paths, this, fromKey);
    }

    /**
     * Removes only the first item whose path matches, along with its selection. The host list is
     * updated even when nothing matched.
     */
    public final void removeByPath(String path) {
        for (Iterator<PrivateFileItem> iterator = videos.iterator(); iterator.hasNext(); ) {
            PrivateFileItem v = iterator.next();
            if (TextUtils.equals(v.getPath(), path)) {
                iterator.remove();
                selectedItems.remove(v);
                break;
            }
        }
        ((PrivateFileListFragment) host).updateFileList(videos);
    }


    /**
     * The detail text lists display names one per line, e.g. "a.mp4\nb.mp4". The method always
     * returns true, and deletion happens only when OK is pressed.
     */
    public boolean confirmDelete(final List<PrivateFileItem> items) {
        CharSequence msg = context.getResources().getQuantityText(StringResIds.edit_inquire_delete_file, items.size());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            builder.append(items.get(i).displayName);
            if (i != items.size() - 1) {
                builder.append("\n");
            }
        }
        deleteDialog = AppUtils.showConfirmDialog(context, StringResources.menu_delete, msg, builder.toString(), android.R.string.ok, StringResources.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (PrivateFileItem i : items) {
                    // The item is removed from the list and selection whatever deletePath does.
                    Files.deletePath(i.getPath());
                    selectedItems.remove(i);
                    removeByPath(i.getPath());
                    PrivateFileListFragment fragment = (PrivateFileListFragment) host;
                    // once nothing is selected any more, finish the action mode
                    if (fragment.presenter.selectedItems.size() <= 0) {
                        fragment.clearActionMode();
                    } else {
                        // While selections remain, the action mode title is updated after each
                        // deleted item.
                        fragment.updateSelectionTitle(fragment.actionMode);
                    }
                }
            }
        }, null);
        return true;
    }

    /**
     * An empty list clears the adapter only if it still shows items. It fades in the empty view
     * and rebuilds the options menu only when that view is not yet visible.
     */
    public final void refreshView() {
        if (videos.isEmpty()) {
            PrivateFileListFragment fragment = (PrivateFileListFragment) host;
            if (fragment.adapter != null && fragment.adapter.getItemCount() > 0) {
                fragment.adapter.items = new ArrayList<>();
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.emptyView != null && fragment.emptyView.getVisibility() != View.VISIBLE) {
                ImageLoaderUtils.fadeIn(fragment.emptyView);
                Activity activity = fragment.getActivity();
                if (ActivityUtils.isAlive(activity)) {
                    activity.invalidateOptionsMenu();
                }
            }
        } else {
            // Sorts the shared list in place by PrivateFileItem's natural ordering before handing
            // it to the host.
            Collections.sort(videos);
            ((PrivateFileListFragment) host).updateFileList(videos);
        }
    }

    /**
     * Non-null while a duration load is running, which blocks a second unlockFile call until the
     * load reports back.
     */
    public MediaDurationLoader unlockTask;
    public ErrorDialog passwordDialog;
    public AlertDialog deleteDialog;
    /**
     * Loads media info for the item, then shows the dialog on success and on error alike.
     */
    public void unlockFile(final Activity activity, final PrivateFileItem item, final String uri) {
        if (!ActivityUtils.isAlive(activity))
            return;
        if (unlockTask != null)
            return;
        unlockTask = new MediaDurationLoader(activity, item.getPath(), true, new MediaDurationLoader.MediaDurationCallback() {
            @Override
            public void onSuccess(LoaderResult result, MediaStreamInfo mediaInfo, LoaderState state) {
                unlockTask = null;
                showLockDialog(PrivateVideoPresenter.this, activity, item, uri, mediaInfo, state);
            }

            @Override
            public void onError(Throwable e) {
                unlockTask = null;
                // On error there is no loader state, so an ErrorInfo stands in as the media info
                // and state is null.
                showLockDialog(PrivateVideoPresenter.this, activity, item, uri, new ErrorInfo(), null);
            }
        });
        unlockTask.start();
    }

    /**
     * Static, but stores the dialog on the given presenter. The database is released once the
     * dialog is shown. mediaInfo is closed in the outer finally even if building the dialog
     * throws.
     */
    public static void showLockDialog(final PrivateVideoPresenter presenter, Activity activity,
                                      final PrivateFileItem item, final String uri,
                                      final MediaStreamInfo mediaInfo, final LoaderState state) {
        if (!ActivityUtils.isAlive(activity))
            return;
        try {
            VideoDatabase database = VideoDatabase.getInstance();
            try {
                presenter.passwordDialog = new ErrorDialog(activity, new MediaFile(item.getPath(), 304).uri(),
                        mediaInfo,
                        state,
                        presenter,
                        database,
                        7,
                        -1,
                        uri);
                presenter.passwordDialog.setCanceledOnTouchOutside(true);

                // When the activity has a dialog manager, the dialog is registered with it and the
                // manager gets the dismiss event.
                DialogManager2 dialogManager2 = DialogManager2.getManager(activity);
                if (dialogManager2 != null) {
                    presenter.passwordDialog.setOnDismissListener(dialogManager2);
                    dialogManager2.add(presenter.passwordDialog);
                }

                presenter.passwordDialog.setCancelable(true);
                // Adds an OK positive button with no click listener of its own.
                presenter.passwordDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
                presenter.passwordDialog.show();
            } finally {
                database.release();
            }
        } finally {
            mediaInfo.close();
        }
    }

    /**
     * Null-safe, and dismisses only a dialog that is currently showing.
     */
    public void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResult(Object bookVideos) {
        // Unchecked cast: the result must be a List<String> or null. A non-empty list is announced
        // as locked and triggers a full refresh; null or empty shows the failure toast.
        List<String> result = (List<String>) bookVideos;
        if (result != null && !result.isEmpty()) {
            PrivateFolderManager.notifyLocked(result);
            refresh();
        } else {
            AppUtils.showToast(StringResources.unable_lock_toast);
        }
    }
}
