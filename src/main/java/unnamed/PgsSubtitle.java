package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torvonex.text.NativeString;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Blu-ray picture subtitles (PGS, .sup): display sets of palette, object (run-length coded
 * picture) and composition segments; a set with objects shows from its time until the next set.
 */
public class PgsSubtitle extends SubtitleTrack2 {
    public final String displayName;

    public PgsSubtitle(Uri uri, String displayName, NativeString buf, SubtitlePlayer player) throws IOException {
        super(uri, player);
        this.displayName = displayName;
        parse(Files.readAllBytes(new File(uri.getPath()).toPath()));
    }

    public final void parse(byte[] data) {
        int[] palette = new int[256];
        byte[] object = null;
        int objectWidth = 0, objectHeight = 0, objectLength = 0;
        int objectCount = 0;
        Bitmap shown = null;
        int shownAt = 0;
        for (int p = 0; p + 13 <= data.length; ) {
            if (data[p] != 'P' || data[p + 1] != 'G') {
                break;
            }
            int pts = (int) (u32(data, p + 2) / 90);
            int type = data[p + 10] & 0xff;
            int size = u16(data, p + 11);
            int s = p + 13;
            p = s + size;
            if (p > data.length) {
                break;
            }
            if (type == 0x14) {                                   // palette
                for (int e = s + 2; e + 5 <= s + size; e += 5) {
                    palette[data[e] & 0xff] = ycrcb(data[e + 1] & 0xff, data[e + 2] & 0xff, data[e + 3] & 0xff, data[e + 4] & 0xff);
                }
            } else if (type == 0x15) {                            // object, possibly in parts
                int sequence = data[s + 3] & 0xff;
                int from = s + 4;
                if ((sequence & 0x80) != 0) {
                    objectWidth = u16(data, s + 7);
                    objectHeight = u16(data, s + 9);
                    object = new byte[((data[s + 4] & 0xff) << 16) | u16(data, s + 5)];
                    objectLength = 0;
                    from = s + 11;
                }
                if (object != null) {
                    int n = Math.min(s + size - from, object.length - objectLength);
                    System.arraycopy(data, from, object, objectLength, Math.max(n, 0));
                    objectLength += Math.max(n, 0);
                }
            } else if (type == 0x16) {                            // composition
                objectCount = data[s + 10] & 0xff;
                if (shown != null) {
                    cues.putRange(shownAt, pts, shown);
                    shown = null;
                }
                shownAt = pts;
            } else if (type == 0x80 && objectCount > 0 && object != null && objectWidth > 0 && objectHeight > 0) {
                shown = decode(object, objectLength, objectWidth, objectHeight, palette);
            }
        }
        if (shown != null) {
            cues.putRange(shownAt, shownAt + 5000, shown);
        }
    }

    /** Run-length coded picture: a non-zero byte is one pixel; 0 starts a run or ends the line. */
    public static Bitmap decode(byte[] rle, int length, int width, int height, int[] palette) {
        int[] pixels = new int[width * height];
        int x = 0, y = 0;
        for (int i = 0; i < length && y < height; ) {
            int b = rle[i++] & 0xff;
            int count = 1, color = b;
            if (b == 0 && i < length) {
                int flags = rle[i++] & 0xff;
                if (flags == 0) {
                    x = 0;
                    ++y;
                    continue;
                }
                count = flags & 0x3f;
                if ((flags & 0x40) != 0 && i < length) {
                    count = (count << 8) | (rle[i++] & 0xff);
                }
                color = (flags & 0x80) != 0 && i < length ? rle[i++] & 0xff : 0;
            }
            for (int n = 0; n < count && x < width; ++n) {
                pixels[y * width + x++] = palette[color];
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static int ycrcb(int y, int cr, int cb, int alpha) {
        int r = clamp(y + 1.402 * (cr - 128));
        int g = clamp(y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
        int b = clamp(y + 1.772 * (cb - 128));
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    public static int clamp(double v) {
        return Math.max(0, Math.min(255, (int) Math.round(v)));
    }

    public static int u16(byte[] d, int p) {
        return ((d[p] & 0xff) << 8) | (d[p + 1] & 0xff);
    }

    public static long u32(byte[] d, int p) {
        return ((long) u16(d, p) << 16) | u16(d, p + 2);
    }
}
