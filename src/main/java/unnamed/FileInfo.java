package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * A media file as the subtitle services know it: its name, title, size and movie hash (the file
 * size plus the 64-bit little-endian sums of its first and last 64 KiB, as 16 hex digits).
 */
public class FileInfo {
    public final Uri uri;
    public String hash;
    public final String name;
    public final File file;
    public String title;
    public String tag;
    public long duration;
    public double frameRate;

    public FileInfo(Uri uri, String hash, String name, File file, String title, String tag, long duration, double frameRate) {
        this.uri = uri;
        this.hash = hash;
        this.name = name;
        this.file = file;
        this.title = title;
        this.tag = tag;
        this.duration = duration;
        this.frameRate = frameRate;
    }

    /** Size in bytes; -1 when there is no local file. */
    public long getSize() {
        return file != null && file.isFile() ? file.length() : -1;
    }

    /** The movie hash; null when there is no local file to read. */
    public String getHash() {
        // Computed once and cached. An empty or missing file gives null.
        if (hash == null && getSize() > 0) {
            try {
                hash = computeHash(file);
            } catch (IOException e) {
                return null;
            }
        }
        return hash;
    }

    public static String computeHash(File file) throws IOException {
        final int chunk = 64 * 1024;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long size = in.length();
            // The sum starts at the size. Overflow wraps modulo 2^64.
            long sum = size;
            // For a file under 64 KiB the buffer is the whole file, so the same bytes are summed
            // twice.
            byte[] buffer = new byte[(int) Math.min(chunk, size)];
            in.readFully(buffer);
            sum += sumWords(buffer);
            // Seek to the last 64 KiB. For a small file this is position 0.
            in.seek(Math.max(0, size - chunk));
            in.readFully(buffer);
            sum += sumWords(buffer);
            // 16 zero-padded lower-case hex digits. A negative sum prints as its unsigned 64-bit
            // pattern.
            return String.format(Locale.US, "%016x", sum);
        }
    }

    public static long sumWords(byte[] data) {
        long sum = 0;
        // Trailing bytes that do not fill a whole 8-byte word are skipped.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            long word = 0;
            // Little-endian: the bytes 01 00 00 00 00 00 00 00 make 1.
            for (int b = 7; b >= 0; --b) {
                word = (word << 8) | (data[i + b] & 0xff);
            }
            sum += word;
        }
        return sum;
    }
}
