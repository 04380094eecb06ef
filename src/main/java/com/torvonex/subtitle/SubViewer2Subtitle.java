package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * SubViewer 2 (.sub): "hh:mm:ss.cc,hh:mm:ss.cc", then the text, "[br]" breaking a line.
 */
public class SubViewer2Subtitle extends SubtitleTrack2 {
    public static final Pattern TIME = Pattern.compile("^(\\d{1,2}):(\\d{2}):(\\d{2})\\.(\\d{1,3}),(\\d{1,2}):(\\d{2}):(\\d{2})\\.(\\d{1,3})$");

    public SubViewer2Subtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        SubViewer2Subtitle track = new SubViewer2Subtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        // Stops one line early so a text line always follows a time line.
        for (int i = 0; i + 1 < lines.length; ++i) {
            Matcher m = TIME.matcher(lines[i].trim());
            if (m.matches()) {
                // Only the single line after the time is the text. "[br]" in any case breaks it.
                String text = lines[++i].replaceAll("(?i)\\[br\\]", "\n");
                // "00:00:01.50,00:00:04.00" gives a cue from 1.5 to 4 seconds. Header lines never
                // match and are skipped.
                addCue(time(m.group(1), m.group(2), m.group(3), m.group(4)), time(m.group(5), m.group(6), m.group(7), m.group(8)), text);
            }
        }
    }
}
