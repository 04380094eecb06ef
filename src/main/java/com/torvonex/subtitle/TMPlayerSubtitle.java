package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * TMPlayer (.txt): "h:mm:ss:text" (or "=" after the time); a line shows until the next one, the last for 3 s; "|" breaks a line.
 */
public class TMPlayerSubtitle extends SubtitleTrack2 {
    /**
     * Hours, minutes and seconds take one or two digits each; group 4 is the rest of the line,
     * possibly empty.
     */
    public static final Pattern LINE = Pattern.compile("^(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[:=](.*)$");

    public TMPlayerSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        TMPlayerSubtitle track = new TMPlayerSubtitle(uri, player);
        // CR LF and a lone CR both become LF, so every line ending splits the same way.
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        // Not one matching line means the text is not TMPlayer, hence null.
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        int begin = -1;
        String text = null;
        for (String line : lines) {
            // Lines that do not match, blank ones included, are skipped and leave the open cue
            // running.
            Matcher m = LINE.matcher(line.trim());
            if (m.matches()) {
                int time = time(m.group(1), m.group(2), m.group(3), null);
                // Each timed line ends the previous one at its own start: "0:00:05:Hi" then
                // "0:00:09:Bye" shows Hi from 5 s to 9 s.
                if (text != null) {
                    addCue(begin, time, text);
                }
                begin = time;
                text = m.group(4);
            }
        }
        if (text != null) {
            // The last line has no successor to end it, so it gets 3000 ms.
            addCue(begin, begin + 3000, text);
        }
    }
}
