/*
 * Wraps one shared SQLiteDatabase for the AudioFile table. acquire() opens it on first use,
 * saveFile() updates or inserts a row keyed by resourceId and returns its Id, and getTitle() reads
 * the stored title. The CloseCallback singleton caches the compiled Id query and counts the
 * cursors opened here.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.torvonex.media.directory.MediaFile;

public class AudioFileDatabase {
    public SQLiteDatabase database;
    public static HistoryDbHelper dbHelper;
    /**
     * Incremented on every acquire(); only the call that finds it at zero opens the database, so
     * later callers share the same connection.
     */
    public static int openCount = 0;

    public static final AudioFileDatabase instance = new AudioFileDatabase();

    public synchronized static AudioFileDatabase acquire() {
        if (openCount++ == 0) {
            dbHelper = HistoryDbHelper.getInstance();
            instance.database = dbHelper.getWritableDatabase();
        }
        return instance;
    }

    public int saveFile(MediaFile file, ContentValues values) {
        int id;
        try {
            String resourceId = file.resourceId;

            CloseCallback cb = CloseCallback.getInstance();

            SQLiteDatabase db = this.database;
            // The compiled statement is cached on CloseCallback and reused across calls, so its
            // bindings are cleared in finally before the next caller binds again.
            SQLiteStatement stmt = cb.idByResourceStatement;
            if (stmt == null) {
                stmt = db.compileStatement("SELECT Id FROM AudioFile WHERE resourceId=?");
                cb.idByResourceStatement = stmt;
            }

            try {
                stmt.bindString(1, resourceId);
                // simpleQueryForLong throws SQLiteDoneException when no row matches, which sends
                // control to the insert branch below.
                id = (int) stmt.simpleQueryForLong();
            } finally {
                stmt.clearBindings();
            }

            // With an empty values set, an existing row is left untouched and only its Id is
            // returned.
            if (values.size() > 0) {
                database.update("AudioFile", values, "Id=" + id, null);
            }
        } catch (SQLiteDoneException e){
            // No row for this resource yet: insert a new one
            ContentValues cv = new ContentValues(values);
            cv.put("LastModified", file.lastModified());
            cv.put("resourceId", file.resourceId);
            cv.put("Directory", file.directory());
            cv.put("Size", file.size());
            String parsedDir = Uri.parse(file.directory()).getLastPathSegment();
            // Folder holds the directory's last path segment, e.g. "/music/rock" gives "rock"; an
            // empty string is stored when there is none.
            cv.put("Folder", parsedDir == null ? "" : parsedDir);

            id = (int) database.insertOrThrow("AudioFile", null, cv);
        }
        return id;
    }

    public String getTitle(MediaFile file) {
        String mFileTitle = null;
        CloseNotifyingCursor notificator = null;
        try {
            // sqlEscapeString quotes the resourceId so it is embedded as a string literal.
            String query_date = "SELECT f.Title FROM AudioFile f WHERE resourceId=" + DatabaseUtils.sqlEscapeString(file.resourceId);
            Cursor cur = this.database.rawQuery(query_date, null);
            CloseCallback cb = CloseCallback.getInstance();
            cb.openCursorCount++;
            notificator = new CloseNotifyingCursor(this, cur, cb);
            if (notificator.moveToFirst()) {
                mFileTitle = notificator.getString(0);
            }
        } catch (Throwable t) {
            // Query failures yield whatever title was read so far
            try {
                if (notificator != null) {
                    notificator.close();
                }
                return mFileTitle;
            } catch (Exception e) {
                return mFileTitle;
            }
        }
        try {
            notificator.close();
        } catch (Exception e) {
            // Close failures are ignored
        }
        return mFileTitle;
    }
}
