/*
 * Adds a size limit and access-time tracking to a file disk cache. An in-memory map from file name
 * to last-access time is loaded lazily from a journal file under the cache directory and merged
 * with the files found on disk. It is written back on each save and on every tenth hit. After each
 * save the running byte total is adjusted, and once it reaches the limit, files are deleted in the
 * order the last-access comparator sorts them until the total drops below the limit. The public
 * get and save methods are synchronized and run the lazy load first.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JournaledDiskCache extends FileDiskCache {
    /**
     * Byte limit. Trimming starts once currentSize is equal to or above it.
     */
    public final int maxSize;
    /**
     * Running total of cached file bytes, built by readJournal and adjusted by saves and trims.
     */
    public int currentSize;
    public boolean initialized;
    /**
     * Counts hits on existing files only, and drives the periodic journal write.
     */
    public int accessCount;
    public Map<String, JournalEntry> journal = new HashMap<String, JournalEntry>();

    public JournaledDiskCache(File cacheDir, int maxSize) {
        super(cacheDir, null, new Md5Hasher());
        this.maxSize = maxSize;
    }

    @Override
    public synchronized File get(String filename) {
        if (!initialized)
            ensureInitialized();

        File entry = getFile(filename);
        // A missing file is returned as is, without a journal entry or a count.
        if (entry.exists())
            // Every tenth access also writes the journal.
            touch(entry, (++accessCount % 10) == 0);
        return entry;
    }

    @Override
    public synchronized boolean save(String filename, Bitmap image) throws FileNotFoundException {
        if (!initialized)
            ensureInitialized();
        // File.length() gives 0 for a file that does not exist yet, so a new 500-byte file adds
        // 500, while replacing a 300-byte copy with 500 bytes adds 200.
        long oldLength = getFile(filename).length();
        boolean saved = super.save(filename, image);
        if (saved) {
            touch(getFile(filename), true);
            File entry = getFile(filename);
            // Only the change in length is added, since the save may have overwritten an older
            // copy.
            currentSize += entry.length() - oldLength;
        }
        // Trimming runs even when the save failed.
        trimToSize();
        return saved;
    }

    @Override
    public synchronized boolean save(String filename, InputStream imageStream, CopyProgressListener listener) throws IOException {
        if (!initialized)
            ensureInitialized();
        long oldLength = getFile(filename).length();
        boolean saved = super.save(filename, imageStream, listener);
        if (saved) {
            touch(getFile(filename), true);
            File entry = getFile(filename);
            currentSize += entry.length() - oldLength;
        }
        trimToSize();
        return saved;
    }

    /**
     * Falls back to the file's modification time when the name has no journal entry.
     */
    public long lastAccess(File file) {
        JournalEntry e = journal.get(file.getName());
        if (e != null)
            return e.time;
        return file.lastModified();
    }

    public final void ensureInitialized() {
        if (initialized) return;
        // The flag is set before reading, so a failed read is not retried, and writeJournal, which
        // needs the flag, can still run.
        initialized = true;

        try {
            readJournal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readJournal() {
        File journalFile = new File(cacheDir, "journalmx/journal");

        // Read the journal file if it exists.
        try {
            BufferedReader in = new BufferedReader(
                    new FileReader(journalFile));
            while (true) {
                String line = in.readLine();
                if (line == null) break;

                try {
                    // Each line is "<name>_<time>".
                    int separator = line.indexOf('_');
                    JournalEntry e;
                    if (separator == -1) {
                        e = null;
                    } else {
                        e = new JournalEntry(line.substring(0, separator),
                                Long.parseLong(line.substring(separator + 1)));
                    }
                    journal.put(e.key, e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compute current size.
        File[] files = cacheDir.listFiles();
        if (files != null) for (File file : files) {
            // Only regular files at the top of the cache directory count; the journal subdirectory
            // is skipped here and again by its name prefix.
            if (!file.isFile()) continue;
            if (file.getName().startsWith("journal")) continue;
            currentSize += file.length();

            // Files have been found that were not put into the
            // journal: add them.
            if (journal.get(file.getName()) == null) {
                JournalEntry e = new JournalEntry(file.getName(),
                        file.lastModified());
                journal.put(e.key, e);
            }
        }
    }

    public final void writeJournal() throws IOException {
        if (!initialized) return;
        File journalFile = new File(cacheDir, "journalmx/journal");
        // Creates the journal subdirectory on the first write.
        journalFile.getParentFile().mkdirs();

        // Dump the journal.
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(journalFile));
            // The whole map is rewritten each time, one name_time line per entry, replacing the
            // previous file.
            for (JournalEntry e : journal.values()) {
                out.write(e.key + "_" + e.time);
                out.newLine();
            }
        } finally {
            AppUtils.closeQuietly(out);
        }
    }

    public final void touch(File file, boolean dump) {
        JournalEntry e = journal.get(file.getName());
        if (e == null) {
            e = new JournalEntry(file.getName(), file.lastModified());
            journal.put(e.key, e);
        }
        // Both the entry and the file's modification time get the current time, so lastAccess
        // gives the same answer with or without the journal.
        file.setLastModified(e.time = System.currentTimeMillis());

        if (dump)
            try {
                writeJournal();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    public final void trimToSize() {
        // Example: with limit 1000 and total 1200, deleting files of 150 and 100 bytes gives 1050
        // and then 950, and the loop stops below the limit.
        int size = currentSize;
        if (size < maxSize)
            return;

        File[] files = cacheDir.listFiles();
        if (files != null) {
            ArrayList<File> filesList = new ArrayList<File>(Arrays.asList(files));
            Collections.sort(filesList, new LastAccessComparator(this));
            for (File file : filesList) {
                // Skips the journal directory so it is never deleted or subtracted.
                if (file.getName().startsWith("journal")) continue;
                long file_size = file.length();
                // Only a successful delete reduces the total.
                if (file.delete()) size -= file_size;
                if (size < maxSize) break;
            }
        }
        currentSize = size;
    }

    public static class JournalEntry {
        public String key;
        public long time;

        public JournalEntry(String key, long time) {
            this.key = key;
            this.time = time;
        }
    }
}
