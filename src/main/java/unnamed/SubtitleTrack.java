package unnamed;

import android.text.SpannableStringBuilder;

import com.torvonex.collection.SeekableRangeMap;

import java.util.Locale;

/**
 * A subtitle track: cues, each the text (a CharSequence) or the picture (a Bitmap) shown over a
 * time range in ms.
 */
public abstract class SubtitleTrack implements Track {
    public static int lastId;

    /**
     * Ids start at 1 and grow by one with each track made; lastId is shared by every subtitle
     * track.
     */
    public final int id = ++lastId;
    public final SeekableRangeMap<Object> cues = new SeekableRangeMap<>(0);
    public String mimeType;
    public boolean selected;

    public abstract int getTrackType();

    public abstract void setDefault(boolean value);

    public abstract boolean isEmbedded();

    public abstract String getLanguageName();

    public abstract boolean isSupported();

    /** What to show at the time (ms); null when nothing. */
    public Object getCue(int time) {
        return cues.get(time);
    }

    /** Adds a cue of subtitle markup (HTML tags, '|' line breaks, {y:i} styles). */
    public void addCue(int begin, int end, String markup) {
        // Empty or reversed ranges are dropped, so every stored cue covers at least 1 ms.
        if (end > begin) {
            cues.putRange(begin, end, MarkupFormatter.format(markup, 0));
        }
    }

    /** Adds a cue whose lines starting with '/' are italic. */
    public void addSlashItalicCue(int begin, int end, String markup) {
        if (end > begin) {
            cues.putRange(begin, end, com.torvonex.subtitle.PolishStylizer.applyItalics(
                    SpannableStringBuilder.valueOf(MarkupFormatter.format(markup, 0))));
        }
    }

    /** h:m:s plus a fraction of a second given by its digits ("5" = 500 ms, "05" = 50 ms, "005" = 5 ms). */
    public static int time(String hours, String minutes, String seconds, String fraction) {
        int ms = 0;
        if (fraction != null && fraction.length() > 0) {
            // Pads to three digits and cuts longer fractions: "5" becomes "500", "05" becomes
            // "050" (50 ms), "1234" becomes "123".
            String digits = (fraction + "00").substring(0, 3);
            ms = Integer.parseInt(digits);
        }
        // Hours may be null or empty for m:s times; minutes and seconds must be digits or parseInt
        // throws. Example: "1","02","05","5" gives 3725500 ms.
        return ((hours != null && hours.length() > 0 ? Integer.parseInt(hours) : 0) * 3600
                + Integer.parseInt(minutes) * 60 + Integer.parseInt(seconds)) * 1000 + ms;
    }

    @Override
    public int next() {
        return cues.next();
    }

    @Override
    public int previous() {
        return cues.previous();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String name() {
        return getLanguageName();
    }

    @Override
    public String getLanguage() {
        Locale locale = getLocale();
        return locale != null ? locale.getLanguage() : null;
    }

    @Override
    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set in the track type, so a flag of 0 always
        // matches.
        return (getTrackType() & flag) == flag;
    }

    @Override
    public boolean isExternal() {
        return !isEmbedded();
    }

    @Override
    public boolean isEnabled() {
        return selected;
    }

    @Override
    public int getId() {
        return id;
    }

    /** Key 0 is the MIME type the track was loaded as. */
    @Override
    public Object getProperty(int key) {
        return key == 0 ? mimeType : null;
    }
}
