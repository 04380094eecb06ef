package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torvonex.text.NativeString;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DVD picture subtitles (VobSub): the .idx text names the palette and, for each language, when
 * each picture shows and where it is in the .sub file (MPEG program stream packets of run-length
 * coded pictures).
 */
public class VobSubSubtitle extends SubtitleTrack2 {
    /**
     * Time is hours:minutes:seconds:milliseconds; filepos is a hex byte offset into the .sub file.
     */
    public static final Pattern TIMESTAMP = Pattern.compile("timestamp:\\s*(\\d+):(\\d+):(\\d+):(\\d+),\\s*filepos:\\s*([0-9a-fA-F]+)");
    /**
     * lookingAt requires the id to start the line; the language may be empty.
     */
    public static final Pattern ID = Pattern.compile("id:\\s*([a-zA-Z]*)");

    public final String language;

    public VobSubSubtitle(Uri uri, SubtitlePlayer player, String language) {
        super(uri, player);
        this.language = language;
    }

    @Override
    public String name() {
        // Uses the language from the id line; without one, falls back to getLanguageName().
        return language != null && language.length() > 0 ? new Locale(language).getDisplayLanguage() : getLanguageName();
    }

    /** One track per language of the .idx text; the pictures come from the .sub file beside it. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) throws IOException {
        // Without a timestamp line the text is not VobSub, and null is returned.
        if (text == null || !text.text.contains("timestamp:")) {
            return null;
        }
        String path = uri.getPath();
        // The .sub named like the idx is read whole into memory; a missing file throws
        // IOException.
        byte[] sub = Files.readAllBytes(new File(path.substring(0, path.lastIndexOf('.')) + ".sub").toPath());
        // Palette entries the idx doesn't list stay 0.
        int[] palette = new int[16];
        ArrayList<SubtitleTrack> tracks = new ArrayList<>();
        VobSubSubtitle track = null;
        ArrayList<int[]> entries = new ArrayList<>();
        for (String line : text.text.split("\r?\n")) {
            Matcher m;
            if (line.startsWith("palette:")) {
                String[] colors = line.substring(8).split(",");
                for (int i = 0; i < colors.length && i < 16; ++i) {
                    // Colours are hex; at most 16 are read, and only their low 24 bits are used
                    // later.
                    palette[i] = Integer.parseInt(colors[i].trim(), 16);
                }
            } else if ((m = ID.matcher(line)).lookingAt()) {
                // An id line closes the previous language: its entries are loaded before the new
                // track starts.
                if (track != null) {
                    track.load(sub, entries, palette);
                    tracks.add(track);
                }
                track = new VobSubSubtitle(uri, player, m.group(1));
                entries = new ArrayList<>();
            } else if ((m = TIMESTAMP.matcher(line)).find()) {
                // For example, 00:01:02:345 gives (0*60+1)*60+2 = 62 s, so 62345 ms.
                int time = ((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60 + Integer.parseInt(m.group(3))) * 1000
                        + Integer.parseInt(m.group(4));
                entries.add(new int[]{time, (int) Long.parseLong(m.group(5), 16)});
            }
        }
        // Timestamps with no id line before them still form one track, without a language.
        if (track == null && !entries.isEmpty()) {
            track = new VobSubSubtitle(uri, player, null);
        }
        if (track != null) {
            track.load(sub, entries, palette);
            tracks.add(track);
        }
        // Walks backwards so removals don't shift indexes still to be visited; tracks with no
        // decoded picture are dropped.
        for (int i = tracks.size() - 1; i >= 0; --i) {
            if (tracks.get(i).cues.isEmpty()) {
                tracks.remove(i);
            }
        }
        return tracks.isEmpty() ? null : tracks.toArray(new SubtitleTrack[0]);
    }

    public final void load(byte[] sub, ArrayList<int[]> entries, int[] palette) {
        for (int e = 0; e < entries.size(); ++e) {
            int start = entries.get(e)[0];
            // A picture lasts until the next timestamp, or 5 s for the last one, unless its own
            // stop command sets an end.
            int next = e + 1 < entries.size() ? entries.get(e + 1)[0] : start + 5000;
            byte[] spu = readPacket(sub, entries.get(e)[1]);
            if (spu != null) {
                decode(spu, start, next, palette);
            }
        }
    }

    /** The subpicture unit whose first program stream pack is at pos. */
    public static byte[] readPacket(byte[] sub, int pos) {
        byte[] spu = null;
        int filled = 0;
        // Each pack starts with the pack header 0x000001BA: 14 bytes plus 0–7 stuffing bytes,
        // counted in the low 3 bits of byte 13.
        while (pos + 14 <= sub.length && u32(sub, pos) == 0x1BA) {
            pos += 14 + (sub[pos + 13] & 7);
            // The pack must carry a private stream 1 PES (0x000001BD); anything else gives up on
            // this picture.
            if (pos + 9 > sub.length || u32(sub, pos) != 0x1BD) {
                return null;
            }
            // The PES length counts the bytes after its own field, so the packet ends 6 bytes past
            // its start plus that length.
            int pesEnd = pos + 6 + PgsSubtitle.u16(sub, pos + 4);
            int data = pos + 9 + (sub[pos + 8] & 0xff) + 1;    // after the PES header and the sub-stream id
            if (pesEnd > sub.length || data > pesEnd) {
                return null;
            }
            if (spu == null) {
                // The unit's first two bytes give its total size; later packets only add to it.
                spu = new byte[PgsSubtitle.u16(sub, data)];
            }
            // Copies no more than the unit still needs, so bytes after its end are ignored.
            int n = Math.min(pesEnd - data, spu.length - filled);
            System.arraycopy(sub, data, spu, filled, n);
            filled += n;
            if (filled >= spu.length) {
                return spu;
            }
            pos = pesEnd;
        }
        // Running out of packs before the unit is full gives null, and the picture is skipped.
        return null;
    }

    /** Reads the control sequences (colours, alpha, area, field offsets, start and stop) and the picture. */
    public final void decode(byte[] spu, int time, int next, int[] palette) {
        int[] colors = new int[4];
        int[] alpha = new int[4];
        int x1 = 0, x2 = -1, y1 = 0, y2 = -1, top = 0, bottom = 0;
        int end = next;
        // Bytes 2–3 point to the first control sequence; the picture data lies before it.
        int offset = PgsSubtitle.u16(spu, 2);
        while (offset + 4 <= spu.length) {
            // The delay is in units of 1024 ticks of 90 kHz, so 90 units give 90*1024/90 = 1024
            // ms.
            int date = PgsSubtitle.u16(spu, offset) * 1024 / 90;
            int nextOffset = PgsSubtitle.u16(spu, offset + 2);
            // Commands 0x00 and 0x01 take no operands and are passed over; 0xff ends the sequence.
            for (int p = offset + 4; p < spu.length; ) {
                int command = spu[p++] & 0xff;
                if (command == 0xff) {
                    break;
                } else if (command == 0x02) {
                    // Stop display: the end is this sequence's delay after the start time.
                    end = time + date;
                } else if (command == 0x03 || command == 0x04) {
                    int[] target = command == 0x03 ? colors : alpha;
                    // Four 4-bit indexes, stored from entry 3 down to entry 0.
                    target[3] = (spu[p] & 0xff) >> 4;
                    target[2] = spu[p] & 0x0f;
                    target[1] = (spu[p + 1] & 0xff) >> 4;
                    target[0] = spu[p + 1] & 0x0f;
                    p += 2;
                } else if (command == 0x05) {
                    // The area is four 12-bit values, x1, x2, y1 and y2, all inclusive.
                    x1 = ((spu[p] & 0xff) << 4) | ((spu[p + 1] & 0xff) >> 4);
                    x2 = ((spu[p + 1] & 0x0f) << 8) | (spu[p + 2] & 0xff);
                    y1 = ((spu[p + 3] & 0xff) << 4) | ((spu[p + 4] & 0xff) >> 4);
                    y2 = ((spu[p + 4] & 0x0f) << 8) | (spu[p + 5] & 0xff);
                    p += 6;
                } else if (command == 0x06) {
                    // Byte offsets within the unit of the even-line and odd-line fields.
                    top = PgsSubtitle.u16(spu, p);
                    bottom = PgsSubtitle.u16(spu, p + 2);
                    p += 4;
                }
            }
            // The last sequence points to itself, which ends the walk.
            if (nextOffset == offset) {
                break;
            }
            offset = nextOffset;
        }
        // Bounds are inclusive: x1=0 and x2=719 give width 720. Without an area command the width
        // is 0, and nothing is shown.
        int width = x2 - x1 + 1, height = y2 - y1 + 1;
        if (width <= 0 || height <= 0 || end <= time) {
            return;
        }
        int[] argb = new int[4];
        for (int i = 0; i < 4; ++i) {
            // Alpha 0–15 is scaled to 0–255 by 17 (15*17 = 255); each colour index picks one of
            // the 16 palette entries.
            argb[i] = (alpha[i] * 17 << 24) | (palette[colors[i]] & 0xffffff);
        }
        int[] pixels = new int[width * height];
        // Interlaced: even lines come from the top field, odd lines from the bottom.
        decodeField(spu, top, 0, width, height, argb, pixels);
        decodeField(spu, bottom, 1, width, height, argb, pixels);
        cues.putRange(time, end, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    /** Every second line from the given one: nibble-coded runs of one of four colours. */
    public static void decodeField(byte[] spu, int offset, int firstLine, int width, int height, int[] argb, int[] pixels) {
        // Runs are addressed by nibble; an even nibble index is the high half of byte index/2.
        int nibble = offset * 2;
        for (int y = firstLine; y < height; y += 2) {
            int x = 0;
            while (x < width && nibble / 2 < spu.length) {
                int v = nibble(spu, nibble++);
                // A code grows by one nibble while its leading bits are zero, giving 4, 8, 12 or
                // 16 bits: run length above the low 2 bits, colour in them.
                if (v < 0x4) {
                    v = (v << 4) | nibble(spu, nibble++);
                    if (v < 0x10) {
                        v = (v << 4) | nibble(spu, nibble++);
                        if (v < 0x40) {
                            v = (v << 4) | nibble(spu, nibble++);
                        }
                    }
                }
                int count = v >> 2;
                int color = argb[v & 3];
                // A run length of 0 fills the rest of the line.
                if (count == 0) {
                    count = width - x;
                }
                for (int n = 0; n < count && x < width; ++n) {
                    pixels[y * width + x++] = color;
                }
            }
            // Each line starts on a byte boundary, so an odd nibble index is rounded up.
            nibble = (nibble + 1) & ~1;
        }
    }

    public static int nibble(byte[] data, int index) {
        // Reading past the end gives 0, so a short unit ends the line instead of throwing.
        if (index / 2 >= data.length) {
            return 0;
        }
        int b = data[index / 2] & 0xff;
        return (index & 1) == 0 ? b >> 4 : b & 0x0f;
    }

    public static int u32(byte[] d, int p) {
        return (PgsSubtitle.u16(d, p) << 16) | PgsSubtitle.u16(d, p + 2);
    }
}
