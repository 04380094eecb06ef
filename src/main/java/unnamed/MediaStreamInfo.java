package unnamed;

import java.util.Locale;

/**
 * What is known of one media file's contents: its tags and format. close() lets go of what
 * reading it held.
 */
public interface MediaStreamInfo {
    /**
     * The free-text description tag, null when the file has none.
     */
    String getDescription();

    String getTitle();

    String getArtist();

    /**
     * Kept as text, as read from the file.
     */
    String getDateAdded();

    String getAlbumArtist();

    String getAlbum();

    String getComposer();

    String getGenre();

    String getWriter();

    String getYear();

    String getCompilation();

    /**
     * Tag numbers are ints; what a missing one reads as is left to the implementation.
     */
    int getTrackNumber();

    int getTrackCount();

    int getDiscNumber();

    int getDiscCount();

    String getLanguage();

    String getBitrate();

    /** The duration in ms as text, null when unknown. */
    String getDuration();

    String getMimeType();

    String getWidth();

    Locale[] getAvailableLocales();

    /**
     * Call once reading is done; the getters are not meant to be used afterwards.
     */
    void close();

    /** The duration in ms, 0 when unknown. */
    default long duration() {
        try {
            String d = getDuration();
            // "12345" gives 12345, while "12.5" or any other non-integer text gives 0.
            return d == null ? 0 : Long.parseLong(d);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
