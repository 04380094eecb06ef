package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * Phoenix Japanimation Society (.pjs): start, end (in frames), "text"; "|" breaks a line.
 */
public class PJSSubtitle extends SubtitleTrack2 {
    public static final Pattern LINE = Pattern.compile("^(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*\"(.*)\"\\s*$");

    public PJSSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
        this.player = player;
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        PJSSubtitle track = new PJSSubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public SubtitlePlayer player;

    public void parse(String[] lines) {
        // The frame time is read once, before any line: frame 250 at 40 ms starts at 10000 ms.
        int frameMs = player.frameTime();
        for (String line : lines) {
            Matcher m = LINE.matcher(line.trim());
            // The greedy text group keeps quotes inside the text and drops only the outer pair.
            // Lines that do not match are skipped.
            if (m.matches()) {
                addCue(Integer.parseInt(m.group(1)) * frameMs, Integer.parseInt(m.group(2)) * frameMs, m.group(3));
            }
        }
    }
}
