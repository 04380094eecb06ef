package unnamed;

import android.content.Context;

/**
 * Writes finished transfers into the history table.
 */
public class MediaFileStore {
    public final Context context;

    public MediaFileStore(Context context) {
        this.context = context;
    }

    public void insert(MediaFile2 record) {
        // Each insert goes through HistoryDatabase's instance for the held context.
        HistoryDatabase.getInstance(context).insertHistory(record);
    }
}
