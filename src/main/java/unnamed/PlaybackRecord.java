/*
 * Parses and prints one playback entry stored as six pipe-separated fields, optionally followed by
 * a colon and free extra text.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PlaybackRecord {
    public int id;
    public long startTime;
    public String title;
    public int index;
    public String path;
    public long duration;
    public String extra;

    public static PlaybackRecord parse(String record) {
        String extra = "";
        // The first colon anywhere ends the fields, so no field, including the path, may contain
        // one. Example: 7|100|Song|2|/a.mp3|900:x gives extra x.
        int i = record.indexOf(':');
        if (-1 != i) {
            String head;
            head = record.substring(0, i);
            if (i < record.length()) {
                extra = record.substring(i + 1);
            }
            record = head;
        }
        // TextUtils.split treats its separator as a regex, so the pipe is quoted; unquoted, it
        // would split between every character.
        String[] r = TextUtils.split(record, Pattern.quote("|"));
        // More than six fields are accepted and the rest ignored. An empty or short record throws,
        // and so does any non-numeric number field.
        if (r.length < 6) {
            throw new IllegalArgumentException("Wrong number of fields.");
        }
        PlaybackRecord p = new PlaybackRecord();
        p.extra = extra;
        p.id = Integer.parseInt(r[0]);
        p.startTime = Long.parseLong(r[1]);
        p.title = r[2];
        p.index = Integer.parseInt(r[3]);
        p.path =  r[4];
        p.duration = Long.parseLong(r[5]);
        return p;
    }

    @Override
    public String toString() {
        // Writes the six fields only, so parsing this output gives an empty extra.
        return TextUtils.join("|",
                new Object[] {id, startTime, title, index, path, duration});
    }
}
