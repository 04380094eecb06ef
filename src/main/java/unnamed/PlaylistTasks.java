/*
 * Runs playlist operations against the video-file database and the playlist database. The
 * asynchronous methods each wrap their work in an AsyncTask run on the ThreadPools executor:
 * database work happens in doInBackground, and toasts, PlaylistChangedEvent posts on the EventBus
 * and dialog or fragment updates happen in onPostExecute. Adding files first gives each file a
 * VideoFile row, loading a missing duration through the blocking loadDuration, and then links
 * those rows to the playlist, creating the playlist through insertPlaylist if it is not stored
 * yet. Writes run inside transactions that commit only once setTransactionSuccessful is reached;
 * an early return or an exception leaves the transaction unmarked, so endTransaction in the
 * finally block rolls it back. updateDurations, insertPlaylist, firstFileOf and loadDuration run
 * synchronously on the calling thread, and loadDuration waits for its loader callbacks through the
 * static lock and isLoaded flag.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Pair;

import com.torvonex.io.Files;
import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.playlist.VideoPlaylistDetailActivity;
import com.torvonex.videoplayer.L;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlaylistTasks {

    /**
     * Declares no methods; addFilesToPlaylist and createPlaylist cast any non-null instance to
     * CreatePlaylistFragment, so only that type can be passed without a ClassCastException.
     */
    public interface PlaylistDialogCallback {
    }

    public interface PlaylistFilesCallback {
        /**
         * Receives the playlist together with its files, or null when the query threw an
         * SQLiteException.
         */
        void onFilesLoaded(Playlist playlist, ArrayList<MediaFile> files);
    }

    public interface PlaylistListCallback {
        /**
         * Receives null instead of a list when reading the playlists threw an SQLiteException.
         */
        void onPlaylistsLoaded(ArrayList<Playlist> playlists);
    }

    /**
     * Declares no methods; loadVideoList casts any non-null instance to AddToVideoPlaylistDialog
     * and writes the loaded items straight into it.
     */
    public interface VideoListCallback {
    }

    /**
     * Monitor shared by every loadDuration call: the loader callbacks notify on it and the calling
     * thread waits on it.
     */
    public static final Object lock = new Object();
    /**
     * Reset to false when loadDuration starts and set to true by either loader callback; volatile
     * so the waiting thread sees the callback's write. Because it is static, it is shared by all
     * loadDuration calls.
     */
    public static volatile boolean isLoaded = false;

    /**
     * 将一堆视频文件全部添加到指定播放列表中
     * @param playlist 要添加视频文件的播放列表
     * @param mediaFilesList 想要添加的视频文件列表
     */
    public static void addFilesToPlaylist(final Activity activity, final Playlist playlist, final ArrayList<MediaFile> mediaFilesList, final String playlistName, final PlaylistDialogCallback callback) {
        // A one-element array, because the anonymous task can only capture effectively final
        // locals; doInBackground sets the element when it creates the playlist, and onPostExecute
        // reads it.
        final boolean[] isFromNew = {false};

        AsyncTask<Void, Void, Pair<Playlist, PlaylistAddResult>> task = new AsyncTask<Void, Void, Pair<Playlist, PlaylistAddResult>>() {
            @Override
            protected Pair<Playlist, PlaylistAddResult> doInBackground(Void... params) {
                ArrayList<Integer> infoIds = new ArrayList<>();
                PlaylistAddResult result = null;
                Playlist playlist1 = null;

                // A single retriever serves every file in the loop below; loadDuration uses it
                // only when its loader reports an error.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Refers to the caller's list rather than a copy, so the durations filled in below
                // land on the caller's MediaFile objects.
                ArrayList<MediaFile> newMediaFilesList = mediaFilesList;
                VideoDatabase database = VideoDatabase.getInstance();
                Cursor cursor = null;

                try {
                    // Each row pairs a stored duration with the full path, built as directory path
                    // + '/' + file name; for example, directory "/sdcard/Movies" and file "a.mp4"
                    // give "/sdcard/Movies/a.mp4".
                    cursor = database.rawQuery("SELECT f.Duration, d.Path || '/' || f.FileName FROM VideoDirectory d INNER JOIN VideoFile f ON d.Id = f.Directory", (String[]) null);
                    if (cursor.moveToFirst()) {
                        do {
                            String path = cursor.getString(1);
                            long duration = cursor.getLong(0);

                            // A linear scan for each database row; break stops at the first file
                            // with an equal path, so when the list repeats a path, only its first
                            // entry gets the stored duration.
                            for (MediaFile item : newMediaFilesList) {
                                if (item.path.equals(path)) {
                                    item.duration = duration;
                                    break;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (null != cursor) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }

                VideoDatabase infoDatabase = null;
                try {
                    infoDatabase = VideoDatabase.getInstance();

                    // Files are looked up and inserted inside one transaction, so a failure part
                    // way through leaves no new VideoFile rows behind.
                    infoDatabase.beginTransaction();
                    //complete duration first
                    for (int i = 0; i < mediaFilesList.size(); i++) {
                        MediaFile info = mediaFilesList.get(i);
                        // A result of 0 is treated as "no stored row for this path"; any other
                        // value is reused as it is.
                        int infoId = infoDatabase.findFileId(info.path);
                        if (infoId == 0) {
                            //insert new
                            if (info.duration == 0) {
                                // Only a file still at duration 0 after the database scan above is
                                // probed; this blocks the background thread until a loader
                                // callback sets the duration.
                                PlaylistTasks.loadDuration(activity, retriever, info);
                            }
                            ContentValues values = new ContentValues();
                            values.put("Duration", info.duration);
                            // The new row's id replaces the 0, so the playlist step below can link
                            // the file.
                            infoId = infoDatabase.insertFile(info, values, true);
                        }
                        // infoIds grows in step with the list, one id for each file in list order;
                        // if an exception leaves this loop early, it holds only the ids gathered
                        // before the failure.
                        infoIds.add(infoId);
                    }

                    infoDatabase.database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (infoDatabase != null) {
                        infoDatabase.endTransaction();
                    }
                }

                PlaylistDatabase playlistDatabase = null;
                try {
                    playlistDatabase = PlaylistDatabase.getInstance();
                    // Creating the playlist and linking its files share one transaction, so a
                    // newly created playlist is rolled back if linking throws.
                    playlistDatabase.database.beginTransaction();
                    if (!playlistDatabase.hasPlaylist(playlist.id)) {
                        // insertPlaylist writes the new row id into the same playlist object,
                        // which is why the later calls can keep using playlist.id.
                        playlist1 = PlaylistTasks.insertPlaylist(playlistDatabase, playlist);
                        isFromNew[0] = true;
                    } else {
                        playlist1 = playlist;
                    }
                    if (playlist1 != null) {
                        // Reverses the caller's list in place, so the caller sees the files in
                        // reverse order once the task has run.
                        Collections.reverse(mediaFilesList);
                        for (int i = 0; i < mediaFilesList.size(); i++) {
                            MediaFile info = mediaFilesList.get(i);
                            int infoId = infoIds.get(i);
                            // Ids that are not positive are skipped and count toward no result
                            // code.
                            if (infoId > 0) {
                                if (playlistDatabase.containsVideo(infoId, playlist.id)) {
                                    // Code 2 is merged in when the file is already linked to this
                                    // playlist; nothing is written for it.
                                    result = PlaylistAddResult.merge(result, 2, info);
                                } else {
                                    int insertId = playlistDatabase.addVideo(infoId, playlist.id);
                                    // Code 3 is merged in when addVideo returns a non-negative id,
                                    // and code 1 when it returns a negative one.
                                    result = PlaylistAddResult.merge(result, insertId >= 0 ? 3 : 1, info);
                                }
                            }
                        }
                    }
                    // Reached even when some addVideo calls returned negative ids, so links that
                    // did succeed are kept.
                    playlistDatabase.database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playlistDatabase != null) {
                        playlistDatabase.database.endTransaction();
                    }
                }

                // first is null when creating the playlist failed or threw before playlist1 was
                // set; second stays null when no file reached a merge call.
                return new Pair<>(playlist1, result);
            }

            @Override
            protected void onPostExecute(Pair<Playlist, PlaylistAddResult> result) {
                super.onPostExecute(result);

                // doInBackground always returns a Pair, so this branch is taken when first is
                // null, meaning there is no playlist to report against.
                if (null == result || null == result.first) {
                    AppUtils.showToast(StringResources.add_failed);
                    if (callback != null) {
                        ((CreatePlaylistFragment)callback).submitting = false;
                    }
                    return;
                }

                // Maps the merged state to a message: state 4 gives 3, state 6 gives 4, state 2
                // gives 2, and any other state, or no result at all, gives 1 (the failure toast).
                int msgState = 1;
                if (result.second != null) {
                    if (result.second.state == 4) {
                        msgState = 3;
                    } else if (result.second.state == 6) {
                        msgState = 4;
                    } else if (result.second.state == 2) {
                        msgState = 2;
                    }
                } else {
                    msgState = 1;
                }

                switch (msgState) {
                    case 1:
                        AppUtils.showToast(StringResources.add_failed);
                        break;
                    case 2:
                        // getQuantityString uses duplicateCount to pick the plural form and then
                        // passes duplicateCount and the playlist name as format arguments; for
                        // example, 2 duplicates and the name "Trips" fill both placeholders.
                        AppUtils.showToast(AppContext.get().getResources().getQuantityString(StringResIds.add_video_to_playlist_duplicate_num, result.second.duplicateCount, result.second.duplicateCount, result.first.name), false);
                        break;
                    case 3:
                    case 4:
                        // Cases 3 and 4 share one message, built from addedCount and the playlist
                        // name the same way as the duplicate message.
                        AppUtils.showToast(AppContext.get().getResources().getQuantityString(StringResIds.video_add_to_playlist, result.second.addedCount, result.second.addedCount, result.first.name), false);
                        // Posted only when files were added, so listeners reload playlists only
                        // after a change.
                        EventBus.getDefault().post(new PlaylistChangedEvent());
                        int count = result.second.addedCount;
                        String name = playlistName;
                        if (isFromNew[0]) {

                        }
                        if (callback != null) {
                            CreatePlaylistFragment fragment = (CreatePlaylistFragment)callback;
                            fragment.submitting = false;
                            if (fragment.goToNewPlaylist) {
                                // Opens the detail screen only if the fragment asked for it;
                                // result.first carries the playlist id assigned during this task.
                                VideoPlaylistDetailActivity.start(fragment.getActivity(), result.first);
                            }
                            fragment.dismissAllowingStateLoss();
                            // Returns early because submitting has already been cleared, which
                            // skips the shared reset at the end.
                            return;
                        }
                        break;
                }

                // Reached for the failure and duplicate messages, or when there is no callback, so
                // the fragment can submit again.
                if (callback != null) {
                    ((CreatePlaylistFragment)callback).submitting = false;
                }
            }
        };

        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 从数据库读取视频时长，填入map中路径对应的项
     */
    public static void updateDurations(Map map) {
        // Walks every VideoFile row once and updates only the paths present in the map; map values
        // are cast to PlaylistItem, so the map must hold only PlaylistItem values keyed by full
        // path.
        Cursor cursor = null;
        try {
            VideoDatabase database = VideoDatabase.getInstance();
            cursor = database.rawQuery("SELECT f.Duration, d.Path || '/' || f.FileName FROM VideoDirectory d INNER JOIN VideoFile f ON d.Id = f.Directory", (String[]) null);
            if (cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(1);
                    // Rows whose path has no entry in the map are ignored, and entries with no
                    // matching row keep their current duration.
                    PlaylistItem item = (PlaylistItem) map.get(path);
                    if (item != null) {
                        item.file.duration = cursor.getLong(0);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when the query or the iteration throws; that exception
            // still reaches the caller.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 加载视频库，为添加到播放列表中展示用
     * @param callback 加载结束后执行接下来操作的callback
     */
    public static void loadVideoList(final VideoListCallback callback) {
        AsyncTask<Void, Void, ArrayList<PlaylistItem>> task = new AsyncTask<Void, Void, ArrayList<PlaylistItem>>() {
            @Override
            protected ArrayList<PlaylistItem> doInBackground(Void... params) {
                // Stays empty if an exception is thrown before the copy loop below, so the dialog
                // then receives an empty list instead of null.
                ArrayList<PlaylistItem> playlistItems = new ArrayList<PlaylistItem>();
                // Keyed by file path, so a repeated path keeps only its last item, and the later
                // duration lookup by path matches keys directly.
                Map userData = new HashMap();
                try {
                    ImmutableMediaDirectory directory = L.directoryService.get();
                    AbstractSequentialList videoFiles = new LinkedList();
                    LinkedList subtitleFiles = new LinkedList();
                    directory.listFiles("/", (List) videoFiles, null, (List) subtitleFiles, 74);
                    Iterator it = videoFiles.iterator();
                    while (it.hasNext()) {
                        MediaFile info = (MediaFile) it.next();
                        PlaylistItem item = new PlaylistItem(info);
                        Iterator subIt = subtitleFiles.iterator();
                        while (subIt.hasNext()) {
                            MediaFile sub = (MediaFile) subIt.next();
                            // Attaches the first subtitle whose base name matches the video's;
                            // later matches are ignored.
                            if (Files.sameBaseName(info.getName(), sub.getName(), true)) {
                                item.existing = sub;

                                break;
                            }
                        }
                        userData.put(item.file.path, item);
                    }

                    // Fills durations from the database in place on the items already in the map.
                    PlaylistTasks.updateDurations(userData);

                    // HashMap iteration order is not defined, so the list is sorted by name in
                    // onPostExecute before it is shown.
                    it = userData.values().iterator();
                    while (it.hasNext()) {
                        playlistItems.add((PlaylistItem) it.next());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return playlistItems;
            }

            @Override
            protected void onPostExecute(ArrayList<PlaylistItem> result) {
                super.onPostExecute(result);
                if (null != callback) {
                    AddToVideoPlaylistDialog addToVideoPlaylistDialog = (AddToVideoPlaylistDialog)callback;
                    addToVideoPlaylistDialog.items = result;

                    //参数中传入的文件自动勾选
                    ArrayList<String> filePathList = new ArrayList();
                    // Paths passed under PARAM_PATHLIST are marked as checked; without arguments
                    // the list stays empty and nothing is preselected.
                    if (addToVideoPlaylistDialog.getArguments() != null) {
                        filePathList = addToVideoPlaylistDialog.getArguments().getStringArrayList("PARAM_PATHLIST");
                    }
                    // For each path, the scan stops at the first item with an equal path, so each
                    // path checks at most one item.
                    Iterator it = filePathList.iterator();
                    while (it.hasNext()) {
                        String filePath = (String)it.next();
                        Iterator subIt = addToVideoPlaylistDialog.items.iterator();
                        while (subIt.hasNext()) {
                            PlaylistItem item = (PlaylistItem)subIt.next();
                            if (item.file.path.equals(filePath)) {
                                item.checked = true;
                                break;
                            }
                        }
                    }

                    // Sorted only after the check marks are applied; the sort reorders the list
                    // but leaves each item's checked flag as set.
                    Collections.sort(addToVideoPlaylistDialog.items, PlaylistItem.nameComparator);

                    addToVideoPlaylistDialog.setItems(addToVideoPlaylistDialog.items);
                }

            }
        };

        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 从数据库中加载全部播放列表
     * @param callback 更新完毕的回调
     */
    public static void loadPlaylists(final PlaylistListCallback callback) {
        //do in background
        AsyncTask<Void, Void, ArrayList<Playlist>> task = new AsyncTask<Void, Void, ArrayList<Playlist>>() {
            @Override
            protected ArrayList<Playlist> doInBackground(Void... params) {
                // Stays null when getPlaylists throws SQLiteException, and the callback then
                // receives null; other exceptions are not caught here.
                ArrayList<Playlist> playlists = null;
                try {
                    PlaylistDatabase playlistDatabase = PlaylistDatabase.getInstance();
                    playlists = playlistDatabase.getPlaylists();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }

                return playlists;
            }

            //do when finish
            @Override
            protected void onPostExecute(ArrayList<Playlist> result) {
                super.onPostExecute(result);
                if (callback != null) {
                    callback.onPlaylistsLoaded(result);
                }
            }
        };

        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 加载指定播放列表里的文件
     * @param playlist 需要加载的播放列表
     * @param callback 加载完成后执行下一步操作的callback
     */
    public static void loadPlaylistFiles(final Playlist playlist, final PlaylistFilesCallback callback) {
        //do in background
        AsyncTask<Void, Void, ArrayList<MediaFile>> task = new AsyncTask<Void, Void, ArrayList<MediaFile>>() {
            @Override
            protected ArrayList<MediaFile> doInBackground(Void... voids) {
                ArrayList<MediaFile> files = null;
                try {
                    // Only SQLiteException is caught, so the callback gets null files and the
                    // playlist's counters stay unchanged when the query fails.
                    files = PlaylistDatabase.getInstance().getPlaylistFiles(playlist.id);
                    // Sums the stored durations; for example, files of 1000 and 2500 give a total
                    // of 3500.
                    long duration = 0;
                    for (MediaFile info : files) {
                        duration += info.duration;
                    }

                    // Updates the caller's Playlist object on the background thread, before the
                    // callback runs.
                    playlist.videoCount = files.size();
                    playlist.totalDuration = duration;

                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                return files;
            }

            //do when finish
            @Override
            protected void onPostExecute(ArrayList<MediaFile> result) {
                super.onPostExecute(result);
                if (callback != null) {
                    callback.onFilesLoaded(playlist, result);
                }
            }
        };
        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 将播放列表从播放列表数据库中删除
     * @param playlist 指定要删除的播放列表
     */
    public static void deletePlaylist(final Playlist playlist) {
        //do in background
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                PlaylistDatabase playlistDatabase = null;
                try {
                    playlistDatabase = PlaylistDatabase.getInstance();
                    playlistDatabase.database.beginTransaction();
                    // Removes the entries first and the playlist row second, inside one
                    // transaction; returning false before setTransactionSuccessful lets the
                    // finally block roll back both steps.
                    if (!playlistDatabase.deletePlaylistEntries(playlist.id, playlist.videoCount)) {
                        return false;
                    }
                    if (!playlistDatabase.deletePlaylist(playlist.id)) {
                        return false;
                    }
                    // Committed only when both deletes report success.
                    playlistDatabase.database.setTransactionSuccessful();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playlistDatabase != null) {
                        playlistDatabase.database.endTransaction();
                    }
                }

                return false;
            }

            //do when finish
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The toast and the change event appear only after a committed delete.
                if (result) {
                    EventBus.getDefault().post(new PlaylistChangedEvent());
                    AppUtils.showToast(AppContext.get().getResources().getString(StringResources.playlist_deleted), false);
                }
            }
        };
        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 将指定播放列表进行重命名
     * @param playlist 需要重命名的播放列表
     * @param name 播放列表新名称
     */
    public static void renamePlaylist(final Playlist playlist, final String name) {
        //do in background
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                PlaylistDatabase playlistDatabase = null;
                try {
                    playlistDatabase = PlaylistDatabase.getInstance();
                    playlistDatabase.database.beginTransaction();
                    // A false result returns before setTransactionSuccessful, so the rename is
                    // rolled back.
                    if (!playlistDatabase.renamePlaylist(playlist.id, name)) {
                        return false;
                    } else {
                        playlistDatabase.database.setTransactionSuccessful();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playlistDatabase != null) {
                        playlistDatabase.database.endTransaction();
                    }
                }

                return false;
            }

            //do when finish
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    EventBus.getDefault().post(new PlaylistChangedEvent());
                }
            }
        };
        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 从播放列表中删除指定文件
     * @param playlist 要移除文件的播放列表
     * @param files 从播放列表中移除的文件
     */
    public static void removeFilesFromPlaylist(final Playlist playlist, final List<MediaFile> files) {
        //do in background
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                PlaylistDatabase playlistDatabase = null;
                try {
                    VideoDatabase infoDatabase = VideoDatabase.getInstance();
                    ArrayList<Integer> entryIds = new ArrayList<Integer>();
                    for (MediaFile info : files) {
                        // Ids are looked up outside the playlist transaction, one for each file in
                        // list order.
                        int infoId = infoDatabase.getFileId(info);
                        entryIds.add(infoId);
                    }

                    playlistDatabase = PlaylistDatabase.getInstance();
                    playlistDatabase.database.beginTransaction();
                    // Fails as a whole: a false result leaves the transaction unmarked, so nothing
                    // is removed.
                    if (!playlistDatabase.removeFilesFromPlaylist(playlist.id, entryIds)) {
                        return false;
                    }

                    playlistDatabase.database.setTransactionSuccessful();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playlistDatabase != null) {
                        playlistDatabase.database.endTransaction();
                    }
                }

                return false;
            }

            //do when finish
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    EventBus.getDefault().post(new PlaylistChangedEvent());
                }
            }
        };
        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * 播放列表数据库中，新添加一个播放列表
     * @param playlist 欲添加的新的播放列表
     * @param callback 创建完成后，需要进行的对话框取消等操作
     */
    public static void createPlaylist(final Playlist playlist, final PlaylistDialogCallback callback) {
        //do in background
        AsyncTask<Void, Void, Playlist> task = new AsyncTask<Void, Void, Playlist>() {
            @Override
            protected Playlist doInBackground(Void... params) {
                PlaylistDatabase playlistDatabase = null;
                Playlist playlist2 = null;
                try {
                    playlistDatabase = PlaylistDatabase.getInstance();
                    playlistDatabase.database.beginTransaction();
                    // The transaction is marked successful only when the insert returned a
                    // playlist, so a failed insert commits nothing.
                    playlist2 = PlaylistTasks.insertPlaylist(playlistDatabase, playlist);
                    if (playlist2 != null) {
                        playlistDatabase.database.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (playlistDatabase != null) {
                        playlistDatabase.database.endTransaction();
                    }
                }

                return playlist2;
            }

            //do when finish
            @Override
            protected void onPostExecute(Playlist result) {
                super.onPostExecute(result);
                // A non-null result means the row was inserted and its id written into the
                // playlist object.
                if (result != null) {
                    AppUtils.showToast(StringResources.playlist_create_succ);
                    EventBus.getDefault().post(new PlaylistChangedEvent());

                    if (callback != null) {
                        CreatePlaylistFragment fragment = (CreatePlaylistFragment)callback;
                        fragment.submitting = false;
                        if (fragment.goToNewPlaylist) {
                            VideoPlaylistDetailActivity.start(fragment.getActivity(), result);
                        }
                        // Returns right after dismissing, because submitting has already been
                        // cleared.
                        fragment.dismissAllowingStateLoss();
                        return;
                    }
                } else {
                    AppUtils.showToast(StringResources.add_failed);
                }

                // Reached after a failed insert or when there is no callback, so the fragment can
                // submit again.
                if (callback != null) {
                    ((CreatePlaylistFragment)callback).submitting = false;
                }
            }
        };
        task.executeOnExecutor(ThreadPools.executor());
    }

    /**
     * Inserts a playlist row holding the name and the current time in milliseconds, and writes the
     * new row id into the given playlist, returning that same object. This method opens no
     * transaction itself; the callers shown open one first.
     */
    public static Playlist insertPlaylist(PlaylistDatabase obj, Playlist playlist) {
        long createTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("Name", playlist.name);
        values.put("CreateTime", createTime);
        // With CONFLICT_IGNORE, insertWithOnConflict returns -1 when a constraint conflict is
        // ignored or an error occurs; for example, a conflicting name gives -1 and null is
        // returned, while a returned row 7 sets playlist.id to 7.
        int playlistId = (int)obj.database.insertWithOnConflict("VideoPlaylist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (playlistId >= 0) {
            playlist.id = playlistId;
            return playlist;
        } else {
            return null;
        }
    }

    /*
     * 返回指定播放列表中的首个视频文件
     * @param playlist 指定播放列表
     * @return 播放列表的首个视频文件。如果播放列表里没有视频文件或载入过程发生异常，则返回null
     */
    public static MediaFile firstFileOf(Playlist playlist) {
        try {
            PlaylistDatabase playlistDatabase = PlaylistDatabase.getInstance();
            // Runs synchronously, and "first" means the first file in the order getPlaylistFiles
            // returns them.
            ArrayList<MediaFile> files = playlistDatabase.getPlaylistFiles(playlist.id);
            if (files.size() > 0) {
                return files.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步加载视频时长，加载完成前阻塞当前线程
     */
    public static void loadDuration(Activity activity, MediaMetadataRetriever retriever, MediaFile info) {
        // Cleared before the loader starts, so the wait below lasts until this file's callback
        // fires.
        isLoaded = false;
        // The loader is started with the file path and true; whichever callback fires fills the
        // duration if it can and then wakes the waiting thread.
        MediaDurationLoader loader = new MediaDurationLoader(activity, info.path, true, new MediaDurationLoader.MediaDurationCallback() {
            @Override
            public void onSuccess(LoaderResult ret, final MediaStreamInfo stream, LoaderState state) {
                // The stream's duration is stored before the flag is set, so the waiting thread
                // sees the value once it wakes.
                info.duration = stream.duration();
                synchronized (lock) {
                    isLoaded = true;
                    lock.notifyAll();
                }
            }

            @Override
            public void onError(Throwable t) {
                try {
                    // Fallback when the loader fails: reads the duration metadata, which
                    // MediaMetadataRetriever reports in milliseconds as a string; if reading or
                    // parsing throws, info.duration keeps its old value.
                    retriever.setDataSource(info.path);
                    String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    info.duration = Long.parseLong(dur);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // In the finally block, so the waiting thread is woken even when the fallback
                    // throws.
                    synchronized (lock) {
                        isLoaded = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        loader.start();
        synchronized (lock) {
            try {
                // Rechecks the flag in a loop, so a spurious wakeup keeps waiting, and if a
                // callback already set the flag before this point, no wait happens at all.
                while (!isLoaded) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
