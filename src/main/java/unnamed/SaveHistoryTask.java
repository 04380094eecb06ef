package unnamed;

/**
 * Saves one finished transfer in the background.
 */
public class SaveHistoryTask implements Runnable {
    public final MediaFileStore store;
    public final MediaFile2 record;

    public SaveHistoryTask(MediaFileStore store, MediaFile2 record) {
        this.store = store;
        this.record = record;
    }

    @Override
    public void run() {
        // The record is read when the task runs, not when it is made.
        store.insert(record);
    }
}
