package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * SubStation Alpha (.ssa, .ass): the Dialogue lines of the [Events] section, their fields named by its Format line; times h:mm:ss.cc; override blocks "{...}" are left out.
 */
public class SubStationAlphaSubtitle extends SubtitleTrack2 {
    /**
     * Hours may have any number of digits; minutes and seconds need two. The fraction goes to
     * time() as written.
     */
    public static final Pattern TIME = Pattern.compile("^(\\d+):(\\d{2}):(\\d{2})\\.(\\d{1,3})$");

    public SubStationAlphaSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        SubStationAlphaSubtitle track = new SubStationAlphaSubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        boolean events = false;
        // This is the order used for Dialogue lines that come before any Format line in [Events].
        String[] format = {"Layer", "Start", "End", "Style", "Name", "MarginL", "MarginR", "MarginV", "Effect", "Text"};
        for (String line : lines) {
            String l = line.trim();
            if (l.startsWith("[")) {
                // Every section header switches events on or off, so Format lines of the style
                // sections are ignored.
                events = l.equalsIgnoreCase("[Events]");
            } else if (events && l.regionMatches(true, 0, "Format:", 0, 7)) {
                format = l.substring(7).split(",");
                for (int i = 0; i < format.length; ++i) {
                    format[i] = format[i].trim();
                }
            } else if (events && l.regionMatches(true, 0, "Dialogue:", 0, 9)) {
                // The split limit keeps commas of the last field in it: with the default order,
                // "0,0:00:01.00,0:00:03.50,Default,,0,0,0,,Hi, there" gives the text "Hi, there".
                String[] fields = l.substring(9).split(",", format.length);
                int begin = -1, end = -1;
                String text = null;
                // Fields beyond a short Format line, or missing from a short Dialogue line, are
                // skipped.
                for (int i = 0; i < format.length && i < fields.length; ++i) {
                    if (format[i].equalsIgnoreCase("Start")) {
                        begin = parseTime(fields[i]);
                    } else if (format[i].equalsIgnoreCase("End")) {
                        end = parseTime(fields[i]);
                    } else if (format[i].equalsIgnoreCase("Text")) {
                        text = fields[i].replaceAll("\\{[^}]*\\}", "");
                    }
                }
                // A cue needs a start and a text. An unreadable or missing End still passes -1 as
                // the end.
                if (begin >= 0 && text != null) {
                    addCue(begin, end, text);
                }
            }
        }
    }

    /**
     * Returns -1 for any value not of the form h:mm:ss.cc.
     */
    public static int parseTime(String value) {
        Matcher m = TIME.matcher(value.trim());
        return m.matches() ? time(m.group(1), m.group(2), m.group(3), m.group(4)) : -1;
    }
}
