/*
 * Base for external subtitle tracks identified by a Uri. It derives a display language and an
 * optional Locale by comparing the subtitle file name with the file name of the playing source.
 * Its fixed answers are priority 3, not embedded and always supported, while close, setDefault and
 * setTranslation have no effect.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;

/**
 * Base class for subtitles that can be extracted from uri.
 */
public abstract class SubtitleTrack2 extends SubtitleTrack {
    public final Locale locale;
    public final Uri uri;
    public final String languageName;

    /**
     * The language name and locale are computed once here and stay fixed for the life of the
     * track.
     */
    public SubtitleTrack2(Uri uri, SubtitlePlayer subtitlePlayer) {
        this.uri = uri;
        String sourcePath = UriUtils.getFileName(subtitlePlayer.getSource());
        LanguageInfo info = parseLanguageInfo(uri, sourcePath);
        languageName = info.language;
        locale = info.locale;
    }

    /**
     * The do/while(false) serves as a block: every break leaves it early and skips the file-name
     * fallback at the end. Example: video "movie.mp4" gives pos 5. Subtitle "movie.en.srt" matches
     * those five letters ignoring case, has '.' at index 5 and one more dot at 8, so the language
     * is "en".
     */
    public final static LanguageInfo parseLanguageInfo(Uri subtitleUri, String videoPath) {
        final String subtitleName;
        final LanguageInfo info = new LanguageInfo();

        String path = UriUtils.getFileName(subtitleUri);
        do {
            if (path == null) {
                // With no file name, the whole Uri text becomes the name and the locale stays
                // null.
                subtitleName = subtitleUri.toString();
                break;
            }

            if (videoPath != null) {
                // pos is the length of the video name without its extension, or the whole length
                // when the name has no dot.
                int pathLen = path.length();
                int pos = videoPath.lastIndexOf('.');
                if (pos < 0) {
                    pos = videoPath.length();
                }
                if (pathLen < pos + 2 || !videoPath.regionMatches(true, 0, path, 0, pos) || path.charAt(pos) != '.') {
                    // fall through
                } else {
                    // check if substring has a single "."
                    int lastDot = path.lastIndexOf('.');
                    int pos2 = path.indexOf('.', pos + 1);
                    if ((pos2 < 0 || pos2 == lastDot) && pos != lastDot) {
                        String language = path.substring(pos + 1, lastDot);
                        int len = language.length();
                        Locale locale;
                        // Only 2- or 3-letter tags are tried as locales. Other lengths, or a
                        // locale whose string is empty, use the formatted raw tag with a null
                        // locale. getDisplayLanguage names the language in the default locale.
                        if ((len != 2 && len != 3) || ( locale = LocaleUtils.parseLocale(language)).toString().length() <= 0) {
                            info.locale = null;
                            subtitleName = StringFormatter.formatLanguageName(language);
                        } else {
                            info.locale = locale;
                            subtitleName = info.locale.getDisplayLanguage();
                        }
                        break;
                    }
                }
            }
            // This fallback is reached when the names differ or no tag sits between them. For
            // example, in "movie.srt" pos equals the last dot.
            int len = path.length();
            if (len > 4 && path.regionMatches(true, len - 4, ".IDX", 0, 4)) {
                // drop a trailing ".idx" extension
                path = path.substring(0, len - 4);
            }
            subtitleName = MimeTypeUtils.normalizeName(path);
        } while (false);
        info.language = subtitleName;
        return info;
    }

    @Override
    public int getTrackType() {
        return 2228224;
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    final public void setDefault(boolean value) {
        // unsupported operation
    }

    @Override
    public final boolean isEmbedded() {
        return false;
    }

    @Override
    final public String getLanguageName() {
        return languageName;
    }

    @Override
    public final Locale getLocale() {
        return locale;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        // do nothing
    }

    @Override
    public void setTranslation(int codepage, double stretch) {
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    public static class LanguageInfo {
        public String language;
        public Locale locale;
    }
}
