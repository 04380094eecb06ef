package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaFile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app's database of media files: the folders (VideoDirectory) and files (VideoFile) with what
 * is known of each (size, streams, duration, resolution, watch times), plus the input histories
 * of text fields. One shared instance: getInstance() takes it, release() gives it back; the last
 * release closes it.
 */
public class VideoDatabase {
    public static final String NAME = "video.db";
    public static VideoDatabase instance;
    /**
     * Counts getInstance calls not yet released; read and written only under the class lock.
     */
    public static int refCount;

    public final SQLiteOpenHelper helper;
    public final SQLiteDatabase database;

    /** The newest watch of any file. */
    public static class Record {
        public long watchTime;
    }

    public VideoDatabase() {
        // Schema version 1 with an empty onUpgrade: a schema change here reaches only new installs
        // unless the version and onUpgrade change with it.
        helper = new SQLiteOpenHelper(GlobalHolder.app, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE VideoDirectory (Id INTEGER PRIMARY KEY AUTOINCREMENT, Path TEXT NOT NULL UNIQUE)");
                // (Directory, FileName) is unique, which is what insertFile's IGNORE and REPLACE
                // conflict modes act on.
                db.execSQL("CREATE TABLE VideoFile (Id INTEGER PRIMARY KEY AUTOINCREMENT, Directory INTEGER NOT NULL, "
                        + "FileName TEXT NOT NULL, Size INTEGER, NoThumbnail INTEGER, Read INTEGER, VideoTrackCount INTEGER, "
                        + "AudioTrackCount INTEGER, SubtitleTrackCount INTEGER, SubtitleTrackTypes INTEGER, Duration INTEGER, "
                        + "FrameTime INTEGER, Width INTEGER, Height INTEGER, Interlaced INTEGER, LastWatchTime INTEGER, "
                        + "FinishTime INTEGER, FileTimeOverriden INTEGER, UNIQUE (Directory, FileName))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opens the database, creating the tables on first run, on the calling thread and inside
        // getInstance's lock.
        database = helper.getWritableDatabase();
    }

    /**
     * Every call must be matched by one release; the first call creates the shared instance.
     */
    public static synchronized VideoDatabase getInstance() {
        if (instance == null)
            instance = new VideoDatabase();
        ++refCount;
        return instance;
    }

    public void release() {
        synchronized (VideoDatabase.class) {
            // Only the shared instance gets closed, and when it is, the count is set back to zero.
            if (--refCount <= 0 && instance == this) {
                refCount = 0;
                instance = null;
                helper.close();
            }
        }
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * The folders the database knows, path to id; with nonEmpty only folders holding files, and
     * with a prefix only folders under it.
     */
    public Set<Map.Entry<String, Integer>> getEntries(boolean nonEmpty, String prefix) {
        // LinkedHashMap keeps the folders in the order the query returned them.
        LinkedHashMap<String, Integer> entries = new LinkedHashMap<>();
        // EXISTS keeps a folder only when at least one file row points at it.
        String sql = "SELECT Id, Path FROM VideoDirectory d"
                + (nonEmpty ? " WHERE EXISTS (SELECT 1 FROM VideoFile f WHERE f.Directory = d.Id)" : "");
        Cursor c = database.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                String path = c.getString(1);
                // The prefix is checked here in Java, after every folder row has been fetched, not
                // in the SQL.
                if (prefix == null || Files.isUnderDirectory(path, prefix))
                    entries.put(path, c.getInt(0));
            }
        } finally {
            c.close();
        }
        return entries.entrySet();
    }

    public int findDirectoryId(String dir) {
        Cursor c = database.rawQuery("SELECT Id FROM VideoDirectory WHERE Path = ?", new String[]{dir});
        try {
            // 0 means not found; AUTOINCREMENT ids start at 1, so no stored folder has id 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The id of the file, 0 when the database doesn't know it. */
    public int findFileId(String path) {
        String dir = Files.getParent(path);
        // A path without a parent folder can't have a row, so it counts as unknown.
        if (dir == null)
            return 0;
        Cursor c = database.rawQuery("SELECT f.Id FROM VideoDirectory d INNER JOIN VideoFile f ON d.Id = f.Directory "
                + "WHERE d.Path = ? AND f.FileName = ?", new String[]{dir, Files.getFileName(path)});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The id of the file, adding it when the database doesn't know it yet. */
    public int getFileId(MediaFile file) {
        int id = findFileId(file.path);
        // A file added here gets only its folder and name; the other columns stay null.
        return id != 0 ? id : insertFile(file, new ContentValues(), false);
    }

    /**
     * Adds the file (and its folder) with the values given; with replace an existing row of the
     * file is replaced. Returns the file's id.
     */
    public int insertFile(MediaFile file, ContentValues values, boolean replace) {
        String dir = Files.getParent(file.path);
        int dirId = findDirectoryId(dir);
        // The folder row must exist first because the file row stores its id.
        if (dirId == 0) {
            ContentValues dv = new ContentValues();
            dv.put("Path", dir);
            dirId = (int) database.insert("VideoDirectory", null, dv);
        }
        // Copies values, so the caller's ContentValues doesn't gain the Directory and FileName
        // columns.
        ContentValues fv = new ContentValues(values);
        fv.put("Directory", dirId);
        fv.put("FileName", file.getName());
        // IGNORE leaves an existing row untouched and insert returns -1; REPLACE deletes the old
        // row and inserts a new one, giving the file a new id.
        long id = database.insertWithOnConflict("VideoFile", null, fv,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
        // On -1 (ignored duplicate or failed insert) the id is looked up by path instead.
        return id > 0 ? (int) id : findFileId(file.path);
    }

    /** The newest watch time of any file; null when nothing was watched. */
    public Record getWatchRecord() {
        // MAX over no rows, or over only null times, still returns one row, holding null.
        Cursor c = database.rawQuery("SELECT MAX(LastWatchTime) FROM VideoFile", null);
        try {
            if (!c.moveToFirst() || c.isNull(0))
                return null;
            Record record = new Record();
            record.watchTime = c.getLong(0);
            return record;
        } finally {
            c.close();
        }
    }

    /** Keeps the text typed into the field of the table as its newest input. */
    public void saveInput(String table, String text, String unused) {
        // The history table is created on first use; table must be a plain identifier, because it
        // is spliced into the SQL text.
        createInputTable(table);
        ContentValues v = new ContentValues();
        v.put("Input", text);
        v.put("Time", System.currentTimeMillis());
        // Input is the primary key, so entering the same text again only moves its Time forward
        // instead of adding a row.
        database.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getLastInput(String table) {
        createInputTable(table);
        // Gives null when nothing has been saved for this table yet.
        Cursor c = database.rawQuery("SELECT Input FROM " + table + " ORDER BY Time DESC LIMIT 1", null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The inputs of the table starting with the text, newest first. */
    public Cursor queryInputs(String table, String column, CharSequence text, int limit) {
        createInputTable(table);
        // "rowid AS _id" provides the _id column that Android's CursorAdapter requires. LIKE
        // matches a prefix, ignoring ASCII case: "ab" finds "Abc" but not "cab". A % or _ in the
        // text acts as a wildcard.
        return database.rawQuery("SELECT rowid AS _id, " + column + " FROM " + table + " WHERE " + column
                + " LIKE ? ORDER BY Time DESC LIMIT " + limit, new String[]{text + "%"});
    }

    public void createInputTable(String table) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (Input TEXT PRIMARY KEY, Time INTEGER)");
    }
}
