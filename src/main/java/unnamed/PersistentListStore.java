/*
 * Keeps a list of ServerEntry items in memory and stores it as JSON in "smb/smb_list_data.json"
 * under the app files dir. addItem puts the newest entry first, notifies the listener with a copy
 * and schedules a save on the IO executor. A newer save cancels the pending one. Each save writes
 * a temp file and renames it over the data file. readStoredList parses the saved file back into a
 * list, and onResult forwards results to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class PersistentListStore implements ResultCallback {
    public ArrayList<ServerEntry> items;
    public File tempFile;
    public AsyncTask loadTask;
    public File dataFile;
    public ResultCallback listener;
    public boolean isDirty;
    public AsyncTask saveTask;
    public final File dataDir;

    public PersistentListStore(Context context) {
        this.dataDir = new File(context.getFilesDir(), "smb");
        this.dataFile = new File(this.dataDir, "smb_list_data.json");
        this.tempFile = new File(this.dataDir, "smb_list_data.json.tmp");
        // Starts empty with capacity 1.
        this.items = new ArrayList(1);
    }

    // Reads the saved list from the data file; the JSON is null when the file is missing or unreadable.
    public static Object readStoredList(PersistentListStore store) {
        String json = null;
        BufferedSource reader = null;
        try {
            File file = new File(store.dataFile.getAbsolutePath());
            if (file.exists()) {
                reader = Okio.buffer(Okio.source(file));
                json = new String(reader.readByteArray());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        // When the file is missing or can't be read, json stays null and Gson returns null, so
        // callers get null rather than an empty list.
        return (List) new Gson().fromJson(json, new ServerListType(store).getType());
    }

    @Override
    public void onResult(Object x0, boolean x1) {
        List x02 = (List)x0;
        this.notifyListener(x02, x1);
    }

    @Override
    public void onError(Object x0, Throwable x1) {
        List x02 = (List)x0;
    }

    /**
     * Returns a copy, so callers and background saves never share the live list.
     */
    public List<ServerEntry> getItems() {
        return new ArrayList(this.items);
    }

    public void addItem(ServerEntry serverEntry) {
        // Inserts at index 0 so the newest entry comes first; duplicates are not checked.
        this.items.add(0, serverEntry);
        List<ServerEntry> items = this.getItems();
        boolean isDirty = this.isDirty;
        if (this.listener != null) {
            this.listener.onResult(items, isDirty);
        }
        this.saveToFile();
    }

    /**
     * The snapshot is taken on the calling thread before scheduling. Any earlier save task is
     * cancelled with interruption, so the latest snapshot is the one meant to be written.
     */
    public final void saveToFile() {
        final List<ServerEntry> m = this.getItems();
        if (this.saveTask != null) {
            this.saveTask.cancel(true);
            this.saveTask = null;
        }
        final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void[] p0) {
                PersistentListStore.this.saveToFile2(m);
                return null;
            }
        };
        this.saveTask = task;
        task.executeOnExecutor(ThreadPools.ioExecutor());
    }

    private void saveToFile2(List<ServerEntry> items) {
        // An empty list still serializes to "[]", which is not empty, so it is written.
        String t = new Gson().toJson(items);
        if (!TextUtils.isEmpty(t)) {
            BufferedSink protocolWriter = null;
            try {
                // Creates the "smb" folder on the first save.
                this.tempFile.getParentFile().mkdirs();
                protocolWriter = Okio.buffer(Okio.sink(this.tempFile));
                protocolWriter.write(t.getBytes());
                protocolWriter.flush();
                // The old data file is deleted first so the finished temp file can take its name.
                this.dataFile.delete();
                new File(this.tempFile.getAbsolutePath()).renameTo(new File(this.dataFile.getAbsolutePath()));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                if (protocolWriter != null) {
                    try {
                        protocolWriter.close();
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyListener(List<ServerEntry> list, boolean b) {
        if (this.listener != null) {
            this.listener.onResult(list, b);
        }
    }

}
