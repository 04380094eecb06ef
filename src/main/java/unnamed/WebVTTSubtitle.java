package unnamed;

import android.net.Uri;

import com.torvonex.text.NativeString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebVTT (.vtt): "WEBVTT" first, then cues: an optional name line, "[hh:]mm:ss.mmm --> [hh:]mm:ss.mmm
 * [settings]", the text up to a blank line. Voice, class and timestamp tags are left out.
 */
public class WebVTTSubtitle extends SubtitleTrack2 {
    /**
     * Hours are optional, minutes and seconds two digits, milliseconds three; cue settings may
     * follow the end time.
     */
    public static final Pattern TIME = Pattern.compile(
            "(?:(\\d+):)?(\\d{2}):(\\d{2})\\.(\\d{3})\\s*-->\\s*(?:(\\d+):)?(\\d{2}):(\\d{2})\\.(\\d{3})");

    public WebVTTSubtitle(Uri uri, SubtitlePlayer player) {
        super(uri, player);
    }

    public static SubtitleTrack[] create(Uri uri, String name, NativeString text, SubtitlePlayer player) {
        if (text == null || !text.startsWith("WEBVTT")) {
            return null;
        }
        WebVTTSubtitle track = new WebVTTSubtitle(uri, player);
        // \r\n and lone \r both become \n before the split.
        String[] lines = text.text.replace("\r\n", "\n").replace('\r', '\n').split("\n");
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = TIME.matcher(lines[i]);
            // Lines without a time, such as cue names and NOTE text, are skipped.
            if (!m.find()) {
                continue;
            }
            StringBuilder cue = new StringBuilder();
            // The cue text runs up to the first blank or whitespace-only line.
            while (i + 1 < lines.length && lines[i + 1].trim().length() > 0) {
                cue.append(cue.length() > 0 ? "\n" : "").append(lines[++i]);
            }
            // Drops c, v, lang, ruby and rt tags and inline timestamps such as <00:01.000>; b, i
            // and u tags stay.
            String markup = cue.toString().replaceAll("</?(c|v|lang|ruby|rt)([ .][^>]*)?>", "").replaceAll("<\\d[^>]*>", "");
            track.addCue(time(m.group(1), m.group(2), m.group(3), m.group(4)), time(m.group(5), m.group(6), m.group(7), m.group(8)), markup);
        }
        return track.cues.isEmpty() ? null : new SubtitleTrack[]{track};
    }
}
