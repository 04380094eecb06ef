package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfer screen's database: one row per finished transfer (history_table, written by
 * MediaFileStore) and the share deadline of each received video (download_file_table).
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public static HistoryDatabase instance;
    /**
     * Share deadline by "name|path", read from download_file_table by reload().
     */
    public Map<String, Long> validTimes;

    public HistoryDatabase(Context context) {
        // onCreate runs only for a new database file, so existing installs keep their tables until
        // this version number rises.
        super(context, "mxshare_history.db", null, 1);
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the single instance never holds on to an
            // activity.
            instance = new HistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public static void open() {
        getInstance(AppContext.context);
    }

    public static synchronized void closeInstance() {
        // Closes the open connections but keeps the instance; the next getReadableDatabase or
        // getWritableDatabase opens it again.
        if (instance != null) {
            instance.closeDatabase();
        }
    }

    public void closeDatabase() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, total_size INTEGER,"
                + " time INTEGER, local_name TEXT, remote_name TEXT, direction INTEGER, file_count INTEGER, files TEXT)");
        db.execSQL("CREATE TABLE download_file_table (fileName TEXT, filePath TEXT, validTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertHistory(MediaFile2 record) {
        ContentValues values = new ContentValues();
        values.put("total_size", record.dateAdded);
        values.put("time", record.size);
        values.put("local_name", record.title);
        values.put("remote_name", record.path);
        values.put("direction", record.mediaType);
        values.put("file_count", record.duration);
        values.put("files", record.mimeType);
        getWritableDatabase().insert("history_table", null, values);
    }

    public void deleteHistory(int groupId) {
        getWritableDatabase().delete("history_table", "_id = ?", new String[]{String.valueOf(groupId)});
    }

    /**
     * The files of one transfer, as stored: each entry is everything before its first "__=__".
     */
    public List<String> getFilePaths(int groupId) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("history_table", new String[]{"files"}, "_id = ?",
                new String[]{String.valueOf(groupId)}, null, null, null);
        try {
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                // Entries are split on "||" and each keeps the part before "__=__". For example,
                // "a.mp4__=__12 MB__=__2||b.jpg__=__1 MB__=__4" gives a.mp4 and b.jpg.
                for (String entry : cursor.getString(0).split("\\|\\|")) {
                    if (!TextUtils.isEmpty(entry)) {
                        paths.add(entry.split("__=__")[0]);
                    }
                }
            }
        } finally {
            // Closed in finally, so a failed read does not leak the cursor.
            cursor.close();
        }
        return paths;
    }

    /**
     * Every transfer, newest first: id, total size, time, local name, remote name, direction,
     * file count and files.
     */
    public Cursor queryHistory() {
        return getReadableDatabase().query("history_table", null, null, null, null, null, "time DESC");
    }

    /**
     * Builds the map on the side and swaps it in whole, so validTimes is never seen half filled.
     */
    public synchronized void reload() {
        Map<String, Long> times = new HashMap<>();
        Cursor cursor = getReadableDatabase().query("download_file_table",
                new String[]{"fileName", "filePath", "validTime"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The table has no key, so a later row with the same name|path overwrites an
                // earlier one.
                times.put(cursor.getString(0) + "|" + cursor.getString(1), cursor.getLong(2));
            }
        } finally {
            cursor.close();
        }
        validTimes = times;
    }

    /**
     * The share deadline of a received video (0: none). The type is the caller's kind of list.
     */
    public synchronized long getValidTimes(String name, String path, int type) {
        // Loaded on first use. Later writes to the table show only after reload().
        if (validTimes == null) {
            reload();
        }
        // The key is the name and path joined by "|"; for example, "a.mp4" and "/sdcard/x" give
        // "a.mp4|/sdcard/x".
        Long time = validTimes.get(name + "|" + path);
        return time == null ? 0 : time;
    }
}
