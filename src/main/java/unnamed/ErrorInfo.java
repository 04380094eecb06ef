package unnamed;

import java.util.Locale;

/** The info of a media file that could not be read: nothing is known. */
public class ErrorInfo implements MediaStreamInfo, LoaderState {
    /**
     * Every text getter returns null and every number 0, so callers must read null as unknown.
     */
    @Override public String getDescription() { return null; }
    @Override public String getTitle() { return null; }
    @Override public String getArtist() { return null; }
    @Override public String getDateAdded() { return null; }
    @Override public String getAlbumArtist() { return null; }
    @Override public String getAlbum() { return null; }
    @Override public String getComposer() { return null; }
    @Override public String getGenre() { return null; }
    @Override public String getWriter() { return null; }
    @Override public String getYear() { return null; }
    @Override public String getCompilation() { return null; }
    @Override public int getTrackNumber() { return 0; }
    @Override public int getTrackCount() { return 0; }
    @Override public int getDiscNumber() { return 0; }
    @Override public int getDiscCount() { return 0; }
    @Override public String getLanguage() { return null; }
    @Override public String getBitrate() { return null; }
    @Override public String getDuration() { return null; }
    @Override public String getMimeType() { return null; }
    @Override public String getWidth() { return null; }
    /**
     * An empty array rather than null, so callers can loop without checking.
     */
    @Override public Locale[] getAvailableLocales() { return new Locale[0]; }
    /**
     * Holds nothing, so closing does nothing and may be repeated.
     */
    @Override public void close() { }
    /**
     * Never loaded, which tells it apart from a real result.
     */
    @Override public boolean isLoaded() { return false; }
}
