package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * MicroDVD (.sub, .txt): "{start}{end}text" in frames; "{1}{1}23.976" first says the frame rate, else the player's is used. "|" breaks a line, "{y:i}" and the like style it.
 */
public class MicroDVDSubtitle extends SubtitleTrack2 {
    public static final Pattern LINE = Pattern.compile("^\\{(\\d+)\\}\\{(\\d*)\\}(.*)$");

    public MicroDVDSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
        this.player = player;
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        MicroDVDSubtitle track = new MicroDVDSubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public SubtitlePlayer player;

    public void parse(String[] lines) {
        double frameMs = 0;
        for (String line : lines) {
            Matcher m = LINE.matcher(line.trim());
            if (!m.matches()) {
                continue;
            }
            int first = Integer.parseInt(m.group(1));
            // Only the first matching line decides the frame time.
            if (frameMs == 0) {
                try {
                    double fps = Double.parseDouble(m.group(3).trim());
                    // "{1}{1}23.976" or "{0}{0}25" sets the rate and is not a cue: 1000 / 23.976 =
                    // about 41.71 ms a frame. A first line that is text, or a rate of 0, uses the
                    // player's frame time, and that line stays a cue.
                    if (first <= 1 && fps > 0) {
                        frameMs = 1000 / fps;
                        continue;
                    }
                } catch (NumberFormatException e) {
                    // a text line: the player's frame rate is used
                }
                frameMs = player.frameTime();
            }
            // Frame 240 at about 41.71 ms starts at 10010 ms. The result is cut to whole ms.
            int begin = (int) (first * frameMs);
            // An empty end shows the cue for 3 seconds.
            int end = m.group(2).length() > 0 ? (int) (Integer.parseInt(m.group(2)) * frameMs) : begin + 3000;
            addCue(begin, end, m.group(3));
        }
    }
}
