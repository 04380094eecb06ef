package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * SubRip (.srt): a number, "hh:mm:ss,mmm --&gt; hh:mm:ss,mmm", then text lines up to a blank line.
 */
public class SubRipSubtitle extends SubtitleTrack2 {
    public static final Pattern TIME = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    public SubRipSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        SubRipSubtitle track = new SubRipSubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = TIME.matcher(lines[i]);
            // find rather than matches, so the time is found even with more text on its line. The
            // cue number lines never match.
            if (!m.find()) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            // Text runs to the next blank or whitespace-only line. A time line with no text lines
            // still adds a cue with empty text.
            while (i + 1 < lines.length && lines[i + 1].trim().length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(lines[++i]);
            }
            // Both comma and dot are accepted before the 1 to 3 fraction digits.
            addCue(time(m.group(1), m.group(2), m.group(3), m.group(4)), time(m.group(5), m.group(6), m.group(7), m.group(8)), text.toString());
        }
    }
}
