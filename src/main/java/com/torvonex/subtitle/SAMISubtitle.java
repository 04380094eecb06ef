package com.torvonex.subtitle;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.SubtitleTrack2;

/**
 * SAMI (.smi, .sami): HTML whose SYNC tags give the time (ms) each text shows from, until the next.
 */
public class SAMISubtitle extends SubtitleTrack2 {
    public static final Pattern SYNC = Pattern.compile("(?i)<sync\\s+start\\s*=\\s*\"?(\\d+)\"?[^>]*>");

    public SAMISubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    /** The track of the text; null when the text is not of this format. */
    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null) {
            return null;
        }
        SAMISubtitle track = new SAMISubtitle(uri, player);
        track.parse(text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n"));
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }

    public void parse(String[] lines) {
        // Lines are joined back because a cue may span lines and SYNC tags may stand anywhere in
        // one.
        String text = String.join("\n", lines);
        Matcher m = SYNC.matcher(text);
        int begin = -1;
        int from = 0;
        while (true) {
            boolean found = m.find();
            // A cue is the text between one SYNC and the next. It ends at the next SYNC's time, or
            // 3 seconds later for the last.
            if (begin >= 0) {
                String cue = text.substring(from, found ? m.start() : text.length())
                        .replaceAll("(?is)</?(body|sami|html)[^>]*>", "").replace("\n", " ");
                String plain = cue.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim();
                // A SYNC followed only by tags or &nbsp; adds no cue, but it still ends the one
                // before: "<SYNC Start=1000>Hi<SYNC Start=2500>&nbsp;" gives "Hi" from 1000 to
                // 2500.
                if (plain.length() > 0) {
                    addCue(begin, found ? Integer.parseInt(m.group(1)) : begin + 3000, cue);
                }
            }
            if (!found) {
                break;
            }
            begin = Integer.parseInt(m.group(1));
            from = m.end();
        }
    }
}
