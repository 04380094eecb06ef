package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * MPL2 (.mpl, .txt): "[start][end]text" in tenths of a second; "|" breaks a line, a leading "/" makes the line italic.
 */
public class MPL2Subtitle extends SubtitleTrack2 {
    public static final Pattern LINE = Pattern.compile("^\\[(\\d+)\\]\\[(\\d*)\\](.*)$");

    public MPL2Subtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        MPL2Subtitle track = new MPL2Subtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        // A text with no matching line yields null, so another format can be tried.
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        for (String line : lines) {
            Matcher m = LINE.matcher(line.trim());
            if (m.matches()) {
                // Tenths of a second to ms: "[125][150]Hi" gives 12500 to 15000.
                int begin = Integer.parseInt(m.group(1)) * 100;
                // An empty end shows the cue for 3 seconds.
                int end = m.group(2).length() > 0 ? Integer.parseInt(m.group(2)) * 100 : begin + 3000;
                // Lines that do not match are skipped.
                addSlashItalicCue(begin, end, m.group(3));
            }
        }
    }
}
