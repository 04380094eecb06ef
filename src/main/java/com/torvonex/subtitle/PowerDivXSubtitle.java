package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * PowerDivX (.psb): "{h:mm:ss}{h:mm:ss}text", "|" breaks a line.
 */
public class PowerDivXSubtitle extends SubtitleTrack2 {
    /**
     * Hours take any number of digits; minutes and seconds take one or two. There is no fraction.
     */
    public static final Pattern LINE = Pattern.compile("^\\{(\\d+):(\\d{1,2}):(\\d{1,2})\\}\\{(\\d+):(\\d{1,2}):(\\d{1,2})\\}(.*)$");

    public PowerDivXSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        PowerDivXSubtitle track = new PowerDivXSubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        for (String line : lines) {
            Matcher m = LINE.matcher(line.trim());
            if (m.matches()) {
                // "{0:01:05}{0:01:08}Hi" shows from 1:05 to 1:08. A null fraction tells time()
                // there is none.
                addCue(time(m.group(1), m.group(2), m.group(3), null), time(m.group(4), m.group(5), m.group(6), null), m.group(7));
            }
        }
    }
}
