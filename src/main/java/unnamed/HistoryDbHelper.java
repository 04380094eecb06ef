/*
 * Builds and migrates the SQLite file "history.db", which holds search history, video and gaana
 * history, in-app notifications, coin tasks, game rooms, continue-watching shows and several music
 * tables. getInstance hands out one shared helper. The Android framework then calls onCreate for a
 * new file, or onUpgrade when the stored version is below 17. onCreate lays down the latest schema
 * directly, while onUpgrade replays one step per old version so that an upgraded file gets the
 * same tables. Both paths reach getAudioResourceType, which creates the music and playlist tables
 * and copies rows into them from the database held by DatabaseManager.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

/**
 * Each table's shape is written twice, once in onCreate and once in the matching onUpgrade step,
 * so a column change must be made in both places and in the projection arrays below.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Columns of SEARCH_HISTORY: word is the primary key, so a term is stored at most once, and
     * searchTime orders the rows for the trimming trigger.
     */
    public static final String KEY_WORD = "word";
    public static final String KEY_TIME = "searchTime";

    /**
     * Name of the trigger that trims SEARCH_HISTORY; trigger names share one namespace in the
     * schema, so each capped table uses its own name.
     */
    public static final String HISTORY_LIMIT_TRIGGER = "history_limit";
    // 最多保存多少条
    private static final int HISTORY_LIMIT = 6;

    /**
     * sortId is the autoincrementing primary key of the video, gaana and OnlineMusic tables, and
     * resourceId is UNIQUE in each of them, so a resource has at most one row per table.
     */
    public static final String KEY_SORT_ID = "sortId";
    // resource 的类型
    public static final String KEY_RESOURCE_TYPE = "resourceType";
    // resource 的id
    public static final String KEY_RESOURCE_ID = "resourceId";
    // resource 的名字
    public static final String KEY_RESOURCE_NAME = "resourceName";
    public static final String KEY_IMAGE_URL = "imageUrl";
    // 浏览记录的创建时间
    private static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_VIEW_COUNT = "viewCount";
    public static final String KEY_WATCH_AT = "watchAt";
    public static final String KEY_EXO_YOUTUBE = "exoYoutube";
    /**
     * timesWatched, exoYoutube, waterMark, youtubeId, playWithYoutube, the channel columns,
     * popular, coinsCount, watchedDuration, uploadStatus, groupId and category reach
     * video_history_table on older files only through ALTER steps in onUpgrade.
     */
    public static final String KEY_TIMES_WATCHED = "timesWatched";
    public static final String KEY_WATER_MARK = "waterMark";
    public static final String KEY_YOUTUBE_ID = "youtubeId";
    public static final String KEY_PLAY_WITH_YOUTUBE = "playWithYoutube";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_CHANNEL_TYPE = "channelType";
    public static final String KEY_CHANNEL_NAME = "channelName";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_POPULAR = "popular";
    public static final String KEY_COINS_COUNT = "coinsCount";
    public static final String KEY_PUBLISH_TIME = "publishTime";
    public static final String KEY_WATCHED_DURATION = "watchedDuration";
    public static final String KEY_UPLOAD_STATUS = "uploadStatus";
    /**
     * The stored column is named "category"; it is the last column added to video_history_table,
     * at upgrade step 15.
     */
    public static final String KEY_VIDEO_CATEGORY = "category";
    /**
     * For rows that already exist, upgrade step 10 fills groupId from channelId for tvshow_episode
     * rows and from resourceId joined to resourceType for every other row.
     */
    public static final String KEY_GROUP_ID = "groupId";
    /**
     * posters, publishTime and shareUrl exist only in the gaana history table.
     */
    public static final String KEY_POSTERS = "posters";
    public static final String KEY_SHARE_URL = "shareUrl";

    // InAppNotifications
    public static final String KEY_LIMIT_UI = "style";
    /**
     * With KEY_LIMIT_UI, whose column is named "style", these name the columns of
     * in_app_notifications_table, where resourceId is the primary key and both times default to 0.
     */
    public static final String KEY_END_TIME = "endTime";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_REASON = "reason";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TAB = "tab";
    public static final String KEY_CTA_TEXT = "ctaText";
    public static final String KEY_DEEPLINK_URL = "deepLinkUrl";

    /**
     * Gaana history table; after each insert, HISTORY_GAANA_LIMIT_TRIGGER trims it to
     * GAANA_HISTORY_LIMIT rows.
     */
    private static final String TABLE_GAANA_SEARCH_HISTORY = "SEARCH_GAANA_HISTORY";
    /**
     * Holds one row per resourceId with a createTime; rows of type 'gaana_music' are exempt from
     * the 1000-row trim.
     */
    public static final String TABLE_VIDEO_SEARCH_HISTORY = "video_history_table";

    /**
     * onCreate and upgrade steps 4 and 10 create these two triggers with identical SQL.
     */
    private static final String HISTORY_GAANA_LIMIT_TRIGGER = "history_limit_gaana";
    private static final String HISTORY_VIDEO_LIMIT_TRIGGER = "history_limit_video";
    // 对于 video 我们只保留1000条
    private static final int VIDEO_HISTORY_LIMIT = 1000;
    /**
     * Same cap of 6 as SEARCH_HISTORY, so gaana history keeps the six newest rows by createTime.
     */
    private static final int GAANA_HISTORY_LIMIT = HISTORY_LIMIT;

    /**
     * Projection naming every column of the gaana history table, in onCreate's column order.
     */
    public static final String[] gaanaHistoryColumns =
            {KEY_SORT_ID, KEY_RESOURCE_ID, KEY_RESOURCE_TYPE, KEY_RESOURCE_NAME,
             KEY_CREATE_TIME, KEY_IMAGE_URL, KEY_DESCRIPTION,
             KEY_DURATION, KEY_VIEW_COUNT, KEY_WATCH_AT, KEY_POSTERS,
             KEY_PUBLISH_TIME, KEY_SHARE_URL, KEY_EXTRAS, };

    /**
     * Projection naming all 25 columns of video_history_table, including groupId and category,
     * which older files receive only in upgrade steps 10 and 15.
     */
    public static final String[] videoHistoryColumns =
            {KEY_SORT_ID, KEY_RESOURCE_ID, KEY_RESOURCE_TYPE, KEY_RESOURCE_NAME,
             KEY_CREATE_TIME, KEY_IMAGE_URL, KEY_TIMES_WATCHED, KEY_EXO_YOUTUBE,
             KEY_WATER_MARK, KEY_DESCRIPTION, KEY_DURATION, KEY_VIEW_COUNT, KEY_WATCH_AT,
             KEY_YOUTUBE_ID, KEY_PLAY_WITH_YOUTUBE,
             KEY_CHANNEL_ID, KEY_CHANNEL_TYPE, KEY_CHANNEL_NAME, KEY_EXTRAS,
             KEY_POPULAR, KEY_COINS_COUNT, KEY_WATCHED_DURATION,
             KEY_UPLOAD_STATUS, KEY_GROUP_ID, KEY_VIDEO_CATEGORY
            };

    /**
     * The first 21 entries match videoHistoryColumns. It then repeats watchAt and ends with the
     * literal "0", which SQLite returns as a constant in every row, so a query with it yields 23
     * result columns.
     */
    public static final String[] oldVideoHistoryColumns =
            {KEY_SORT_ID, KEY_RESOURCE_ID, KEY_RESOURCE_TYPE, KEY_RESOURCE_NAME,
             KEY_CREATE_TIME, KEY_IMAGE_URL, KEY_TIMES_WATCHED, KEY_EXO_YOUTUBE,
             KEY_WATER_MARK, KEY_DESCRIPTION, KEY_DURATION, KEY_VIEW_COUNT, KEY_WATCH_AT,
             KEY_YOUTUBE_ID, KEY_PLAY_WITH_YOUTUBE,
             KEY_CHANNEL_ID, KEY_CHANNEL_TYPE, KEY_CHANNEL_NAME, KEY_EXTRAS,
             KEY_POPULAR, KEY_COINS_COUNT, KEY_WATCH_AT,
             "0"
            };

    /**
     * AudioFile has a UNIQUE resourceId. LastModified, Directory, Folder and Size are NOT NULL
     * with no default, so every insert must supply them.
     */
    private static final String SQL_CREATE_DOWNLOADS_AUDIOFILE_TABLE =
            "CREATE TABLE AudioFile(" +
                    "Id\t\t\t\t\tINTEGER \tNOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "resourceId     TEXT\t\tNOT NULL UNIQUE," +
                    "Read\t\t\t\tTINYINT\t\tNOT NULL DEFAULT 0," +
                    "Album \t\t\t\tTEXT," +
                    "Artist \t\t\tTEXT," +
                    "Title \t\t\t\tTEXT," +
                    "LastModified  \t\tBIGINT\t\tNOT NULL," +
                    "Duration\t\t\tINT\t\t\tNOT NULL DEFAULT 0," +
                    "Directory\t\t\tTEXT\t\tNOT NULL," +
                    "Folder\t\t\t\tTEXT \t\tNOT NULL," +
                    "NoThumbnail\t\tTINYINT\t\tNOT NULL DEFAULT 0," +
                    "Size\t\t\t\tBIGINT\t\tNOT NULL" +
                    ")";

    /**
     * OnlineMusic mirrors the video history columns without groupId and category, plus PlaylistNum
     * defaulting to 1. onUpdateMusicFromLocalDb copies rows into it column by column, so a new
     * column here also needs a line in that copy.
     */
    private static final String SQL_CREATE_DOWNLOADS_MUSIC_TABLE =
            "CREATE TABLE OnlineMusic(" +
                    "sortId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "resourceId TEXT NOT NULL UNIQUE," +
                    "resourceType TEXT NOT NULL," +
                    "resourceName TEXT NOT NULL," +
                    "createTime INTEGER NOT NULL," +
                    "imageUrl TEXT DEFAULT NULL," +
                    "timesWatched TEXT DEFAULT NULL," +
                    "exoYoutube TEXT DEFAULT NULL," +
                    "waterMark TEXT DEFAULT NULL," +
                    "description TEXT DEFAULT NULL," +
                    "duration INTEGER NOT NULL DEFAULT -1," +
                    "viewCount INTEGER NOT NULL DEFAULT -1," +
                    "watchAt INTEGER NOT NULL DEFAULT -1," +
                    "youtubeId TEXT DEFAULT NULL," +
                    "playWithYoutube INTEGER NOT NULL DEFAULT 0," +
                    "channelId TEXT DEFAULT NULL," +
                    "channelType TEXT DEFAULT NULL," +
                    "channelName TEXT DEFAULT NULL," +
                    "extras TEXT DEFAULT NULL," +
                    "popular INTEGER NOT NULL DEFAULT 0," +
                    "coinsCount INTEGER NOT NULL DEFAULT 0," +
                    "watchedDuration INTEGER NOT NULL DEFAULT -1," +
                    "uploadStatus INTEGER NOT NULL DEFAULT 0," +
                    "PlaylistNum INTEGER NOT NULL DEFAULT 1)";

    /**
     * Type defaults to PlaylistType.COMMON.value; getAudioResourceType inserts the single row
     * typed FAVOURITE.
     */
    private static final String SQL_CREATE_DOWNLOADS_PLAYLIST_TABLE =
            "CREATE TABLE Playlist(" +
                    "Id\t\t\t\t\tINTEGER \tNOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "Name\t\t\t\tTEXT," +
                    "MusicNum\t\t\tINTEGER\t\tNOT NULL DEFAULT 0," +
                    "Type \t\t\t\tINTEGER\t\tNOT NULL DEFAULT " + PlaylistType.COMMON.value +
                    ")";

    /**
     * Links music to playlists. MusicId is TEXT, and the copy in onUpdateMusicFromLocalDb stores a
     * resourceId there; MusicFrom defaults to MusicSource.ONLINE.value.
     */
    private static final String SQL_CREATE_DOWNLOADS_MUSICPLAYLIST_TABLE =
            "CREATE TABLE Music2Playlist(" +
                    "MusicId\t\t\tTEXT," +
                    "PlaylistId\t\t\tINTEGER\t\tNOT NULL DEFAULT 0," +
                    "MusicFrom\t\t\tINTEGER\t\tNOT NULL DEFAULT " + MusicSource.ONLINE.value + "," +
                    "CreateTime\t\t\tINTEGER\t\tNOT NULL" +
                    ")";

    /**
     * resourceId is UNIQUE, so each resource has one row; showPanel defaults to 0.
     */
    private static final String SQL_CREATE_AUDIO_SELECT_HISTORY =
            "CREATE TABLE AudioSelectHistory(" +
                    "resourceId TEXT NOT NULL UNIQUE," +
                    "resourceType TEXT NOT NULL," +
                    "showPanel INTEGER  DEFAULT 0," +
                    "language \t\t\t\tTEXT " +
                    ")";

    /**
     * A template whose %1 is replaced by the table name. The same text, with MusicTerminal
     * substituted, gives SQL_CREATE_DOWNLOADS_MUSICTERMINAL_TABLE, so the two tables share one
     * column list. Neither has a sortId: resourceId is the unique key, and the file columns are
     * nullable counterparts of AudioFile's columns, without Directory.
     */
    public static final String SQL_CREATE_DOWNLOADS_MUSICHISTORY_TABLE =
            "CREATE TABLE %1(resourceId TEXT\t\tNOT NULL UNIQUE ,resourceType TEXT\t\tNOT NULL ,createTime INTEGER\tNOT NULL ,resourceName TEXT ,imageUrl TEXT ,timesWatched TEXT ,exoYoutube TEXT ,waterMark TEXT ,description TEXT ,duration INTEGER  DEFAULT -1,viewCount INTEGER  DEFAULT -1,watchAt INTEGER  DEFAULT -1,youtubeId TEXT ,playWithYoutube INTEGER  DEFAULT 0,channelId TEXT ,channelType TEXT ,channelName TEXT ,extras TEXT ,popular INTEGER  DEFAULT 0,coinsCount INTEGER  DEFAULT 0,watchedDuration INTEGER  DEFAULT -1,uploadStatus INTEGER  DEFAULT 0,Album \t\t\t\tTEXT,Artist \t\t\tTEXT,Title \t\t\t\tTEXT,LastModified  \t\tBIGINT\t\t,Folder\t\t\t\tTEXT \t\t,NoThumbnail\t\tTINYINT\t\t DEFAULT 0,Size\t\t\t\tBIGINT\t\t)"
                    .replace("%1", "MusicHistory");

    /**
     * Same columns as MusicHistory; onCreate creates this table last, and upgrade step 14 adds it
     * to older files.
     */
    public static final String SQL_CREATE_DOWNLOADS_MUSICTERMINAL_TABLE =
            "CREATE TABLE %1(resourceId TEXT\t\tNOT NULL UNIQUE ,resourceType TEXT\t\tNOT NULL ,createTime INTEGER\tNOT NULL ,resourceName TEXT ,imageUrl TEXT ,timesWatched TEXT ,exoYoutube TEXT ,waterMark TEXT ,description TEXT ,duration INTEGER  DEFAULT -1,viewCount INTEGER  DEFAULT -1,watchAt INTEGER  DEFAULT -1,youtubeId TEXT ,playWithYoutube INTEGER  DEFAULT 0,channelId TEXT ,channelType TEXT ,channelName TEXT ,extras TEXT ,popular INTEGER  DEFAULT 0,coinsCount INTEGER  DEFAULT 0,watchedDuration INTEGER  DEFAULT -1,uploadStatus INTEGER  DEFAULT 0,Album \t\t\t\tTEXT,Artist \t\t\tTEXT,Title \t\t\t\tTEXT,LastModified  \t\tBIGINT\t\t,Folder\t\t\t\tTEXT \t\t,NoThumbnail\t\tTINYINT\t\t DEFAULT 0,Size\t\t\t\tBIGINT\t\t)"
                    .replace("%1", "MusicTerminal");

    /**
     * Created in onCreate and in upgrade step 10.
     */
    private static final String IN_APP_NOTIFICATIONS_HISTORY =  "in_app_notifications_table";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    public static volatile HistoryDbHelper instance;

    /**
     * Lazily builds the helper for "history.db" with the application context. The second null
     * check inside the lock stops two threads that both saw null from creating two helpers. No
     * database is opened here; onCreate or onUpgrade runs when a caller first asks the helper for
     * a database.
     */
    public static HistoryDbHelper getInstance() {
        if (instance == null) {
            synchronized (HistoryDbHelper.class) {
                if (instance == null) {
                    instance = new HistoryDbHelper(GlobalHolder.appContext, "history.db");
                }
            }
        }
        return instance;
    }

    public HistoryDbHelper(Context context, String name) {
        // Schema version 17: onUpgrade runs a step for each i from the stored version up to 16, so
        // a new schema change needs both this number raised and a new branch for the old number.
        super(context, name, null, 17);
    }

    /**
     * Creates AudioFile, OnlineMusic, Playlist and Music2Playlist plus the favourites playlist,
     * then copies music rows from DatabaseManager's database into the given one. The CREATE
     * statements have no IF NOT EXISTS, so running this on a file that already has these tables
     * throws. The catch hands the exception back to the caller, which aborts onCreate or the
     * upgrade step.
     */
    public final void getAudioResourceType(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(SQL_CREATE_DOWNLOADS_AUDIOFILE_TABLE);
            sqLiteDatabase.execSQL(SQL_CREATE_DOWNLOADS_MUSIC_TABLE);
            sqLiteDatabase.execSQL(SQL_CREATE_DOWNLOADS_PLAYLIST_TABLE);
            // Inserted right after Playlist is created, so a new table holds exactly this row; the
            // MusicNum update later finds it by Type.
            sqLiteDatabase.execSQL("INSERT OR IGNORE INTO Playlist (Name, Type) VALUES ('My Favourites', " + PlaylistType.FAVOURITE.value + ")");
            sqLiteDatabase.execSQL(SQL_CREATE_DOWNLOADS_MUSICPLAYLIST_TABLE);
            // Runs only after Music2Playlist exists, because the copy writes into it.
            onUpdateMusicFromLocalDb(sqLiteDatabase);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Copies only when the source OnlineMusic and Music2Playlist tables are both non-empty with
     * equal row counts; otherwise it only logs. Any exception is logged and swallowed. Rows
     * inserted before the failure remain, and the caller carries on with its schema work.
     */
    private void onUpdateMusicFromLocalDb(SQLiteDatabase sqLiteDatabase) {
        Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb start");
        Cursor onlineMusicCursor = null;
        Cursor musicFileCursor = null;
        try {
            boolean succ = false;
            int onlineMusicCount = 0;
            // Reads come from the database held by DatabaseManager; the sqLiteDatabase argument
            // only receives writes.
            onlineMusicCursor = DatabaseManager.getInstance().db.
                    query("OnlineMusic",
                            MusicColumns.onlineMusicColumns, null, null, null, null, null);
            if (onlineMusicCursor != null) {
                onlineMusicCount = onlineMusicCursor.getCount();
            }
            int musicFileCount = 0;
            musicFileCursor = DatabaseManager.getInstance().db.
                    query("Music2Playlist",
                            MusicColumns.playlistMusicColumns, null, null, null, null, null);
            if (musicFileCursor != null) {
                musicFileCount = musicFileCursor.getCount();
            }
            Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb pre: " + onlineMusicCount + " " +  musicFileCount);
            // Example: 3 OnlineMusic rows and 3 Music2Playlist rows proceed, while 3 and 2, or 0
            // and 0, go straight to the finally block.
            if (onlineMusicCount == musicFileCount && onlineMusicCount > 0) {
                ContentValues contentValues;
                // Maps each integer sortId from OnlineMusic to its resourceId string; the second
                // loop uses this map to turn Music2Playlist's numeric MusicId into a resourceId.
                SparseArray<String> array = new SparseArray<>();
                Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb 1");
                // 记住 OnlineMusic 中 sortId 与 resourceId 的对应关系，便于后面 Music2Playlist 通过 MusicId 拿到 resourceId
                boolean isSuccLoop = false;
                if (onlineMusicCursor.moveToFirst()) {
                    do {
                        contentValues = new ContentValues();
                        // sortId is copied as well, so the target rows keep the source primary
                        // keys.
                        int sortId = onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("sortId"));
                        contentValues.put("sortId", sortId);
                        String resourceId = onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("resourceId"));
                        contentValues.put("resourceId", resourceId);
                        array.put(sortId, resourceId);
                        contentValues.put("resourceType", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("resourceType")));
                        contentValues.put("resourceName", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("resourceName")));
                        contentValues.put("createTime", onlineMusicCursor.getLong(onlineMusicCursor.getColumnIndex("createTime")));
                        contentValues.put("imageUrl", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("imageUrl")));
                        contentValues.put("timesWatched", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("timesWatched")));
                        contentValues.put("exoYoutube", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("exoYoutube")));
                        contentValues.put("waterMark", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("waterMark")));
                        contentValues.put("description", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("description")));
                        contentValues.put("duration", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("duration")));
                        contentValues.put("viewCount", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("viewCount")));
                        contentValues.put("watchAt", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("watchAt")));
                        contentValues.put("youtubeId", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("youtubeId")));
                        contentValues.put("playWithYoutube", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("playWithYoutube")));
                        contentValues.put("channelId", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("channelId")));
                        contentValues.put("channelType", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("channelType")));
                        contentValues.put("channelName", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("channelName")));
                        contentValues.put("extras", onlineMusicCursor.getString(onlineMusicCursor.getColumnIndex("extras")));
                        contentValues.put("popular", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("popular")));
                        contentValues.put("coinsCount", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("coinsCount")));
                        contentValues.put("watchedDuration", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("watchedDuration")));
                        contentValues.put("uploadStatus", onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("uploadStatus")));
                        int playlistNum = onlineMusicCursor.getInt(onlineMusicCursor.getColumnIndex("PlaylistNum"));
                        // A PlaylistNum below 1 becomes 1: a stored 0 or -2 is written as 1, while
                        // 4 stays 4.
                        playlistNum = playlistNum <= 0 ? 1 : playlistNum;
                        contentValues.put("PlaylistNum", playlistNum);
                        // With CONFLICT_IGNORE, a row that clashes on sortId or resourceId is not
                        // written. Any result that is not a positive row id ends the loop, and the
                        // remaining source rows are not copied.
                        long ret = sqLiteDatabase.insertWithOnConflict("OnlineMusic", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                        isSuccLoop = ret > 0;
                        if (!isSuccLoop) {
                            break;
                        }
                    } while (onlineMusicCursor.moveToNext());
                }

                Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb 2");
                // Reset so that the second loop's outcome does not carry over from the first.
                isSuccLoop = false;
                if (musicFileCursor.moveToFirst()) {
                    do {
                        contentValues = new ContentValues();
                        int musicId = musicFileCursor.getInt(musicFileCursor.getColumnIndex("MusicId"));
                        // SparseArray.get gives null for a MusicId with no matching OnlineMusic
                        // row.
                        String resourceId = array.get(musicId);
                        // 没有对应 resourceId 的记录直接跳过，沿用上一次的插入结果
                        if (!TextUtils.isEmpty(resourceId)) {
                            // MusicId is written as the resourceId text, so the copied
                            // Music2Playlist rows refer to music by resourceId rather than by
                            // sortId.
                            contentValues.put("MusicId", resourceId);
                            int playlistId = musicFileCursor.getInt(musicFileCursor.getColumnIndex("PlaylistId"));
                            contentValues.put("PlaylistId", playlistId);
                            int musicFrom = musicFileCursor.getInt(musicFileCursor.getColumnIndex("MusicFrom"));
                            contentValues.put("MusicFrom", musicFrom);
                            long createTime = musicFileCursor.getLong(musicFileCursor.getColumnIndex("CreateTime"));
                            contentValues.put("CreateTime", createTime);
                            long ret = sqLiteDatabase.insertWithOnConflict("Music2Playlist", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                            isSuccLoop = ret > 0;
                        }
                        // Since isSuccLoop starts at false, a first row with no mapped resourceId
                        // ends the loop at once. After any successful insert, unmapped rows are
                        // passed over: MusicIds 5, 9 and 7, with 9 unmapped, copy 5 and 7.
                        if (!isSuccLoop) {
                            break;
                        }
                    } while (musicFileCursor.moveToNext());
                }

                Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb 3");
                contentValues = new ContentValues();
                // Sets the favourites count to the number of source OnlineMusic rows, not to the
                // number of rows actually copied above.
                contentValues.put("MusicNum", onlineMusicCount);
                long ret = sqLiteDatabase.update("Playlist", contentValues, "Type = " + PlaylistType.FAVOURITE.value, null);
                // succ only decides whether the success line is logged; nothing is returned.
                succ = ret > 0;
            }

            if (succ) {
                Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb succ");
            }
        } catch (Exception ex) {
            Log.e("DatabaseHelper", "onUpdateMusicFromLocalDb: " + ex);
            ex.printStackTrace();
        } finally {
            if (onlineMusicCursor != null) {
                onlineMusicCursor.close();
            }
            if (musicFileCursor != null) {
                musicFileCursor.close();
            }
            Log.d("DatabaseHelper", "onUpdateMusicFromLocalDb end");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // word is the primary key, so a second plain insert of the same word fails. searchTime is
        // declared LONG, which SQLite gives numeric affinity.
        db.execSQL("CREATE TABLE SEARCH_HISTORY("
                + KEY_WORD + " varchar(100) primary key,"
                + KEY_TIME + " LONG)");
        // 创建触发器
        // 触发器的含义是，向表SEARCH_HISTORY中插入数据时，自动触发触发器
        // 做的是操作是，删除SEARCH_HISTORY表中除了最新多少条数据之外的所有数据
        db.execSQL("create trigger "
                + HistoryDbHelper.HISTORY_LIMIT_TRIGGER
                + " after insert on SEARCH_HISTORY"
                + " begin"
                + " delete from SEARCH_HISTORY"
                + " where " + HistoryDbHelper.KEY_WORD
                + " in("
                + "select " + HistoryDbHelper.KEY_WORD
                + " from SEARCH_HISTORY "
                + "order by " + HistoryDbHelper.KEY_TIME
                + " desc limit -1 offset " + HISTORY_LIMIT + ");"
                + " end");

        // After each insert, the trigger below deletes every non-'gaana_music' row past the 1000
        // newest by createTime. For example, 1003 such rows lose their 3 oldest, while gaana_music
        // rows are neither counted nor removed.
        db.execSQL("CREATE TABLE " + TABLE_VIDEO_SEARCH_HISTORY + "(" + KEY_SORT_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + KEY_RESOURCE_ID + " TEXT NOT NULL UNIQUE,"
                + KEY_RESOURCE_TYPE + " TEXT NOT NULL,"
                + KEY_RESOURCE_NAME + " TEXT NOT NULL,"
                + KEY_CREATE_TIME + " INTEGER NOT NULL,"
                + KEY_IMAGE_URL + " TEXT DEFAULT NULL,"
                + KEY_TIMES_WATCHED + " TEXT DEFAULT NULL,"
                + KEY_EXO_YOUTUBE + " TEXT DEFAULT NULL,"
                + KEY_WATER_MARK + " TEXT DEFAULT NULL,"
                + KEY_DESCRIPTION + " TEXT DEFAULT NULL,"
                + KEY_DURATION + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_VIEW_COUNT + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_WATCH_AT + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_YOUTUBE_ID + " TEXT DEFAULT NULL,"
                + KEY_PLAY_WITH_YOUTUBE + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_CHANNEL_ID + " TEXT DEFAULT NULL,"
                + KEY_CHANNEL_TYPE + " TEXT DEFAULT NULL,"
                + KEY_CHANNEL_NAME + " TEXT DEFAULT NULL,"
                + KEY_EXTRAS + " TEXT DEFAULT NULL,"
                + KEY_POPULAR + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_COINS_COUNT + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_WATCHED_DURATION + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_GROUP_ID + " TEXT DEFAULT NULL,"
                + KEY_UPLOAD_STATUS + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_VIDEO_CATEGORY + " TEXT DEFAULT NULL)");

        // 创建触发器
        // 触发器的含义是，向表video_history_table中插入数据时，自动触发触发器
        // 做的是操作是，除了最新1000 条 video 的播放记录，其他的删除
        // 音乐历史需要保留
        db.execSQL("create trigger "
                + HISTORY_VIDEO_LIMIT_TRIGGER
                + " after insert on " + TABLE_VIDEO_SEARCH_HISTORY
                + " begin\n"
                + "\tdelete from " + TABLE_VIDEO_SEARCH_HISTORY + " where "
                + KEY_RESOURCE_ID + " in (select "
                + KEY_RESOURCE_ID + " from "
                + TABLE_VIDEO_SEARCH_HISTORY + " where "
                + KEY_RESOURCE_TYPE + " != 'gaana_music"
                + "' order by "
                + KEY_CREATE_TIME + " desc LIMIT -1 offset " + VIDEO_HISTORY_LIMIT
                + "); \n"
                + "end ");

        // Lets the ORDER BY createTime in the trimming trigger and time-ordered reads of this
        // table use an index.
        db.execSQL("CREATE INDEX " + "createTime_index" + " ON " + TABLE_VIDEO_SEARCH_HISTORY + " (" + KEY_CREATE_TIME + ")");

        // Keyed by resourceId, so there is one notification record per id. The gaana table and
        // trigger that follow keep the six newest rows by createTime and delete the rest by
        // resourceId.
        db.execSQL("CREATE TABLE " + IN_APP_NOTIFICATIONS_HISTORY + "("
                + KEY_RESOURCE_ID + " TEXT NOT NULL PRIMARY KEY,"
                + KEY_END_TIME + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_LIMIT_UI + " TEXT DEFAULT NULL,"
                + KEY_REASON + " TEXT DEFAULT NULL,"
                + KEY_START_TIME + " INTEGER NOT NULL DEFAULT 0,"
                + KEY_TYPE + " TEXT DEFAULT NULL,"
                + KEY_TAB + " TEXT DEFAULT NULL,"
                + KEY_CTA_TEXT + " TEXT DEFAULT NULL,"
                + KEY_DEEPLINK_URL + " TEXT DEFAULT NULL)");

        // gaana 的搜索历史
        db.execSQL("CREATE TABLE " + TABLE_GAANA_SEARCH_HISTORY + "(" + KEY_SORT_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + KEY_RESOURCE_ID + " TEXT NOT NULL UNIQUE,"
                + KEY_RESOURCE_TYPE + " TEXT NOT NULL,"
                + KEY_RESOURCE_NAME + " TEXT NOT NULL,"
                + KEY_CREATE_TIME + " INTEGER NOT NULL,"
                + KEY_IMAGE_URL + " TEXT DEFAULT NULL,"
                + KEY_DESCRIPTION + " TEXT DEFAULT NULL,"
                + KEY_DURATION + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_VIEW_COUNT + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_WATCH_AT + " INTEGER NOT NULL DEFAULT -1,"
                + KEY_POSTERS + " TEXT DEFAULT NULL,"
                + KEY_PUBLISH_TIME + " TEXT DEFAULT NULL,"
                + KEY_SHARE_URL + " TEXT DEFAULT NULL,"
                + KEY_EXTRAS + " TEXT DEFAULT NULL)");
        // 创建触发器
        db.execSQL("create trigger "
                + HISTORY_GAANA_LIMIT_TRIGGER
                + " after insert on " + TABLE_GAANA_SEARCH_HISTORY
                + " begin"
                + " delete from " + TABLE_GAANA_SEARCH_HISTORY
                + " where " + KEY_RESOURCE_ID
                + " in("
                + "select " + KEY_RESOURCE_ID
                + " from " + TABLE_GAANA_SEARCH_HISTORY + " "
                + "order by " + KEY_CREATE_TIME
                + " desc limit -1 offset " + GAANA_HISTORY_LIMIT + ");"
                + " end");

        // Tasks default to 0 coins and status -1; IF NOT EXISTS matches upgrade step 7.
        db.execSQL("CREATE TABLE IF NOT EXISTS coins_task_table("
                + "taskId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "taskType TEXT NOT NULL,"
                + "date TEXT NOT NULL,"
                + "coin INTEGER NOT NULL DEFAULT 0,"
                + "status INTEGER NOT NULL DEFAULT -1,"
                + "updateTime INTEGER NOT NULL)");

        // Here the table already has tournamentID, isGuest and roomJson, which older files receive
        // only in upgrade step 16.
        db.execSQL("CREATE TABLE game_room_history("
                + "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "gameId TEXT NOT NULL,"
                + "roomId TEXT NOT NULL,"
                + "tournamentID TEXT,"
                + "roomType TEXT NOT NULL,"
                + "isGuest INTEGER NOT NULL DEFAULT 0,"
                + "roomJson TEXT,"
                + "updateTime INTEGER NOT NULL)");

        // Holds only unique show ids.
        db.execSQL("CREATE TABLE continue_watching_show_table("
                + "showId TEXT NOT NULL PRIMARY KEY)");

        // Creates the four music and playlist tables, and it may copy rows from DatabaseManager's
        // database even into a fresh file.
        getAudioResourceType(db);
        // MusicHistory, AudioSelectHistory and MusicTerminal are created in the same order as
        // upgrade steps 12, 13 and 14.
        db.execSQL(SQL_CREATE_DOWNLOADS_MUSICHISTORY_TABLE);
        db.execSQL(SQL_CREATE_AUDIO_SELECT_HISTORY);

        db.execSQL(SQL_CREATE_DOWNLOADS_MUSICTERMINAL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion; i < newVersion; i ++) {
            String sql;
            if (i == 1) {
                // Step 1 adds extras to the video table.
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_EXTRAS + " TEXT ";
            } else if (i == 2) {
                // Step 2 adds youtubeId, and then playWithYoutube with a default so that existing
                // rows satisfy NOT NULL.
                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_YOUTUBE_ID + " TEXT ");
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_PLAY_WITH_YOUTUBE + " INTEGER NOT NULL DEFAULT 0 ";
            } else if (i == 3) {
                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_CHANNEL_ID + " TEXT ");
                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_CHANNEL_TYPE + " TEXT ");
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_CHANNEL_NAME + " TEXT ";
            } else if (i == 4) {
                // Step 4 creates the gaana table and its trimming trigger with the same SQL as
                // onCreate.
                db.execSQL("CREATE TABLE " + TABLE_GAANA_SEARCH_HISTORY + "(" + KEY_SORT_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + KEY_RESOURCE_ID + " TEXT NOT NULL UNIQUE,"
                        + KEY_RESOURCE_TYPE + " TEXT NOT NULL,"
                        + KEY_RESOURCE_NAME + " TEXT NOT NULL,"
                        + KEY_CREATE_TIME + " INTEGER NOT NULL,"
                        + KEY_IMAGE_URL + " TEXT DEFAULT NULL,"
                        + KEY_DESCRIPTION + " TEXT DEFAULT NULL,"
                        + KEY_DURATION + " INTEGER NOT NULL DEFAULT -1,"
                        + KEY_VIEW_COUNT + " INTEGER NOT NULL DEFAULT -1,"
                        + KEY_WATCH_AT + " INTEGER NOT NULL DEFAULT -1,"
                        + KEY_POSTERS + " TEXT DEFAULT NULL,"
                        + KEY_PUBLISH_TIME + " TEXT DEFAULT NULL,"
                        + KEY_SHARE_URL + " TEXT DEFAULT NULL,"
                        + KEY_EXTRAS + " TEXT DEFAULT NULL)");
                // 创建触发器
                sql = "create trigger "
                        + HISTORY_GAANA_LIMIT_TRIGGER
                        + " after insert on " + TABLE_GAANA_SEARCH_HISTORY
                        + " begin"
                        + " delete from " + TABLE_GAANA_SEARCH_HISTORY
                        + " where " + KEY_RESOURCE_ID
                        + " in("
                        + "select " + KEY_RESOURCE_ID
                        + " from " + TABLE_GAANA_SEARCH_HISTORY + " "
                        + "order by " + KEY_CREATE_TIME
                        + " desc limit -1 offset " + GAANA_HISTORY_LIMIT + ");"
                        + " end";
            } else if (i == 5) {
                // Step 5 adds timesWatched; step 6 below adds exoYoutube and waterMark.
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_TIMES_WATCHED + " TEXT ";
            } else if (i == 6) {
                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_EXO_YOUTUBE + " TEXT ");
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_WATER_MARK + " TEXT ";
            } else if (i == 7) {
                // Step 7 uses IF NOT EXISTS, so it also succeeds if the coins table is already
                // present.
                sql = "CREATE TABLE IF NOT EXISTS coins_task_table("
                            + "taskId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                            + "taskType TEXT NOT NULL,"
                            + "date TEXT NOT NULL,"
                            + "coin INTEGER NOT NULL DEFAULT 0,"
                            + "status INTEGER NOT NULL DEFAULT -1,"
                            + "updateTime INTEGER NOT NULL)";
            } else if (i == 8) {
                // Steps 8 and 9 add popular and coinsCount, both defaulting to 0.
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_POPULAR + " INTEGER NOT NULL DEFAULT 0 ";
            } else if (i == 9) {
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_COINS_COUNT + " INTEGER NOT NULL DEFAULT 0 ";
            } else if (i == 10) {
                // Step 10 creates the notifications table, a five-column game_room_history (its
                // other columns come in step 16), and the video trimming trigger and index. It
                // then adds watchedDuration, uploadStatus and groupId and backfills groupId.
                db.execSQL("CREATE TABLE " + IN_APP_NOTIFICATIONS_HISTORY + "("
                        + KEY_RESOURCE_ID + " TEXT NOT NULL PRIMARY KEY,"
                        + KEY_END_TIME + " INTEGER NOT NULL DEFAULT 0,"
                        + KEY_LIMIT_UI + " TEXT DEFAULT NULL,"
                        + KEY_REASON + " TEXT DEFAULT NULL,"
                        + KEY_START_TIME + " INTEGER NOT NULL DEFAULT 0,"
                        + KEY_TYPE + " TEXT DEFAULT NULL,"
                        + KEY_TAB + " TEXT DEFAULT NULL,"
                        + KEY_CTA_TEXT + " TEXT DEFAULT NULL,"
                        + KEY_DEEPLINK_URL + " TEXT DEFAULT NULL)");
                db.execSQL("CREATE TABLE game_room_history("
                        + "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "gameId TEXT NOT NULL,"
                        + "roomId TEXT NOT NULL,"
                        + "roomType TEXT NOT NULL,"
                        + "updateTime INTEGER NOT NULL)");

                db.execSQL("create trigger "
                        + HISTORY_VIDEO_LIMIT_TRIGGER
                        + " after insert on " + TABLE_VIDEO_SEARCH_HISTORY
                        + " begin\n"
                        + "\tdelete from " + TABLE_VIDEO_SEARCH_HISTORY + " where "
                        + KEY_RESOURCE_ID + " in (select "
                        + KEY_RESOURCE_ID + " from "
                        + TABLE_VIDEO_SEARCH_HISTORY + " where "
                        + KEY_RESOURCE_TYPE + " != 'gaana_music"
                        + "' order by "
                        + KEY_CREATE_TIME + " desc LIMIT -1 offset " + VIDEO_HISTORY_LIMIT
                        + "); \n"
                        + "end ");
                db.execSQL("CREATE INDEX " + "createTime_index" + " ON " + TABLE_VIDEO_SEARCH_HISTORY + " (" + KEY_CREATE_TIME + ")");

                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_WATCHED_DURATION + " INTEGER NOT NULL DEFAULT -1 ");
                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_UPLOAD_STATUS + " INTEGER NOT NULL DEFAULT 0 ");

                db.execSQL("Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_GROUP_ID + " TEXT DEFAULT NULL ");
                // tvshow_episode rows take their channelId as groupId.
                db.execSQL("UPDATE " + TABLE_VIDEO_SEARCH_HISTORY + " SET " + KEY_GROUP_ID + " = " + KEY_CHANNEL_ID + " where " + KEY_RESOURCE_TYPE + " = 'tvshow_episode'");
                // Every other row gets resourceId, "_-_" and resourceType joined; for example,
                // resourceId "42" with type "movie" gives "42_-_movie".
                sql = "UPDATE " + TABLE_VIDEO_SEARCH_HISTORY + " SET " + KEY_GROUP_ID + " = " + KEY_RESOURCE_ID + " || '_-_' || " + KEY_RESOURCE_TYPE + " where " + KEY_RESOURCE_TYPE + " != 'tvshow_episode'";
            } else if (i == 11) {
                sql = "CREATE TABLE continue_watching_show_table("
                        + "showId TEXT NOT NULL PRIMARY KEY" + ")";
            } else if (i == 12) {
                // Step 12 creates the music tables and copies from DatabaseManager's database
                // before MusicHistory is added; an exception from those CREATE statements
                // propagates out of onUpgrade.
                migrateLocalMusic(db);

                sql = SQL_CREATE_DOWNLOADS_MUSICHISTORY_TABLE;
            } else if (i == 13) {
                sql = SQL_CREATE_AUDIO_SELECT_HISTORY;
            } else if (i == 14) {
                sql = SQL_CREATE_DOWNLOADS_MUSICTERMINAL_TABLE;
            } else if (i == 15) {
                // Step 15 adds the category column, the last change to video_history_table.
                sql = "Alter table " + TABLE_VIDEO_SEARCH_HISTORY + " add column " + KEY_VIDEO_CATEGORY + " TEXT DEFAULT NULL ";
            } else if (i == 16) {
                // Step 16 gives game_room_history from step 10 the isGuest, tournamentID and
                // roomJson columns that onCreate declares.
                db.execSQL("Alter table game_room_history add column isGuest INTEGER DEFAULT 0 ");
                db.execSQL("Alter table game_room_history add column tournamentID TEXT ");
                sql = "Alter table game_room_history add column roomJson TEXT ";
            } else {
                // A version with no step, such as 0, changes nothing.
                continue;
            }

            // Executes the final statement of whichever step ran.
            db.execSQL(sql);
        }
    }

    /**
     * Only forwards to getAudioResourceType, so upgrade step 12 and onCreate build and fill the
     * music tables the same way.
     */
    private void migrateLocalMusic(SQLiteDatabase sqLiteDatabase) {
        getAudioResourceType(sqLiteDatabase);
    }

}
