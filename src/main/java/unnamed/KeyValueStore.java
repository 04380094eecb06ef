/*
 * Keeps string pairs in memory, read once from a file of key>value lines, and rewrites that whole
 * file through a Saver. Both get and the Saver constructor call load, whose body runs at most once
 * per store because of the loaded flag. A Saver copies the entries into a public snapshot map that
 * callers can change. Its save method writes that snapshot to a temporary file, swaps it in for
 * the real file and then makes the snapshot the in-memory map.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.SneakyThrows;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * A file-backed store of String to String associations, kept as one
 * {@code key>value} line per entry.
 */
 public class KeyValueStore {
    public final String filePath;
    public Map<String, String> entries;

    /**
     * Set at the start of load, before any reading, so the file is read at most once per store
     * even when the read throws or the file is absent.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Creates a new store backed by the file at {@code fileName}.
     *
     * @param fileName    the path of the file for the store
     */
    public KeyValueStore(String fileName) {
        super();
        this.filePath = fileName;
        this.entries = new ConcurrentHashMap<String, String>();
    }

    public String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        load();
        return entries.get(key);
    }

    @SneakyThrows
    public void load() {
        if (loaded.getAndSet(true)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        final Source source = Okio.source(file);
        final BufferedSource reader = Okio.buffer(source);
        String line;
        int index;
        String key;
        String value;
        while ((line = reader.readUtf8Line()) != null) {
            // Splits at the first '>', so the line a>b>c gives key a and value b>c; a line with no
            // '>' is skipped.
            if ((index = line.indexOf(">")) == -1) {
                continue;
            }
            key = line.substring(0, index);
            value = line.substring(index + 1);
            // Entries with an empty side are dropped, so a line such as k> adds nothing.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                entries.put(key, value);
            }
        }
        reader.close();
    }

    public class Saver {

        public final HashMap<String, String> snapshot;

        public Saver() {
            load();
            this.snapshot = new HashMap<String, String>(entries);
        }

        public void save() throws IOException {
            // The new content goes to a .tmp file next to the target first, so the live file is
            // only replaced after the write has finished.
            final File written = new File(new StringBuilder(32)
                    .append(filePath).append(".tmp").toString());
            written.deleteOnExit();
            written.createNewFile();
            final Sink sink = Okio.sink(written);
            final BufferedSink writer = Okio.buffer(sink);
            for (Map.Entry<String, String> entry : snapshot.entrySet()) {
                writer.writeUtf8(new StringBuilder(32)
                        .append(entry.getKey()).append(">")
                        .append(entry.getValue()).append("\n").toString());
            }
            writer.close();
            final File current = new File(filePath);
            final File obsolete = new File(new StringBuilder(32)
                    .append(filePath).append(".backup").toString());
            // Swap order: remove any old backup, move the live file aside, move the new file into
            // its place, then remove the moved-aside copy.
            obsolete.delete();
            current.renameTo(obsolete);
            written.renameTo(current);
            obsolete.delete();
            // update map.
            entries = new ConcurrentHashMap<String, String>(snapshot);
        }
    }
}
