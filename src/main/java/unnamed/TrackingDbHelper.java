/*
 * Keeps tracking messages in a SQLite table and reads them back. loadMessages reads every row,
 * decrypts its jsonObj column using the app's package name, and parses it into a TrackingMessage
 * with a Gson built here. It keeps only messages for which checkCorrectness returns non-null. A
 * failing row is skipped, a wider failure ends the load with the rows collected so far, and
 * afterward the cursor and the database are closed.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvonex.tracking.tracker.mx.bean.TrackingMessage;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrackingDbHelper extends SQLiteOpenHelper implements MessageStore {

    public Context context;

    public int version;

    public TrackingDbHelper(Context context, int version) {
        // The database version is fixed at 1 whatever version is passed in; that value is only
        // kept in the field. Since the version never changes, SQLiteOpenHelper never calls
        // onUpgrade.
        super(context, "mx-tracking.db", null, 1);
        this.context = context;
        this.version = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        StringBuilder sbSql = new StringBuilder(1024);
        sbSql.append("CREATE TABLE messages(");
        sbSql.append("tmpId\t\t\t\tINTEGER \tNOT NULL PRIMARY KEY ,");
        // UNIQUE on logId makes inserting a second row with the same logId fail.
        sbSql.append("logId\t\t\tTEXT\t\tNOT NULL UNIQUE,");
        sbSql.append("jsonObj\t\t\tTEXT\t\tNOT NULL ");
        sbSql.append(")");

        db.execSQL(sbSql.toString());

    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {

    }

    @Override
    public void save(TrackingMessage chunk) {
    }

    @Override
    public void delete(TrackingMessage chunk) {

    }

    @Override
    public List<TrackingMessage> loadMessages() {
        List<TrackingMessage> messages = new LinkedList<TrackingMessage>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("messages", null, null, null, null, null, null);

            // getColumnIndex returns -1 when the column is missing; each getString then throws, so
            // every row is skipped.
            final int jsonObjIdx = cursor.getColumnIndex("jsonObj");

            GsonBuilder gsonBuilder = new GsonBuilder();
            // JsonMapDeserializer is registered for the Map<String, Object> type captured by the
            // anonymous TypeToken subclass.
            gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.b, new JsonMapDeserializer());
            Gson gson = gsonBuilder.create();
            String pkgName = context.getPackageName();
            while (cursor.moveToNext()) {
                try {
                    String json = AppUtils.decryptAes(cursor.getString(jsonObjIdx), pkgName);
                    Object parsed = gson.fromJson(json, (Type) TrackingMessage.class);
                    TrackingMessage msg = Primitives.wrap(TrackingMessage.class).cast(parsed);
                    msg = msg != null ? msg.checkCorrectness() : null;
                    if (null != msg) {
                        messages.add(msg);
                    }
                } catch (Exception ex) {
                    continue;
                }
            }
        } catch (Exception ex) {

        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                    cursor = null;
                } catch (Exception ex) {

                }
            }
            if (null != db) {
                try {
                    db.close();
                    db = null;
                } catch (Exception ex) {

                }
            }
        }
        return messages;
    }

}
