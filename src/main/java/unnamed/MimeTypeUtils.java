package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.torvonex.io.Files;
import com.torvonex.media.MediaExtensions;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** Names, types and locations of media files and uris as the app shows and matches them. */
public class MimeTypeUtils {
    /** Folder names shown as they are written (disc structures). */
    public static final String[] specialNames = {"AUDIO_TS", "BDMV", "VIDEO_TS"};

    public static boolean isContentUri(Uri uri) {
        // A null scheme gives false, not an exception.
        return "content".equals(uri.getScheme());
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return isContentUri(uri) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /** Whether the file's type (by its extension) matches the MIME type, which may end in "*". */
    public static boolean matchesType(String mimeType, String fileName) {
        String ext = Files.getExtension(fileName);
        // The extension is lower-cased with the root locale, so "MP4" and "mp4" match alike.
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        if (type == null || mimeType == null)
            return false;
        return mimeType.endsWith("*") ? type.startsWith(mimeType.substring(0, mimeType.length() - 1)) : type.equals(mimeType);
    }

    /** The file name of the uri: the path's last part, or the provider's display name. */
    public static String getFileName(Uri uri) {
        if (isContentUri(uri)) {
            // The cursor is closed on every path, and a provider that throws falls through to the
            // path segment.
            try (Cursor c = GlobalHolder.app.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0))
                    return c.getString(0);
            } catch (RuntimeException e) {
                // no name from the provider
            }
        }
        return uri.getLastPathSegment();
    }

    /** The name as shown: Unicode composed, written into the builder. */
    public static String formatName(String name, StringBuilder builder) {
        // Clears the builder first, so one builder can serve many names.
        builder.setLength(0);
        builder.append(Normalizer.normalize(name, Normalizer.Form.NFC));
        return builder.toString();
    }

    /** The name shown for a file: as it is, or with format 1 underscores read as spaces. */
    public static String formatDisplayName(String name, int format) {
        return format == 1 ? name.replace('_', ' ') : name;
    }

    /** The number with at most the given decimals, trailing zeros dropped ("23.98", "25"). */
    public static String formatDecimal(double value, int decimals) {
        // 23.976 with 2 decimals gives "23.98"; 25.0 gives "25", and 100.0 gives "100", not
        // "1E+2".
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A subtitle belongs to a video when its name starts with the video's name without extension. */
    public static boolean matchesName(String videoName, String subtitleName) {
        String base = Files.removeExtension(videoName);
        // For "Movie.mkv", "movie.en.srt" matches and "Movie2.srt" does not; case is ignored, but
        // a '.' must follow the base.
        return subtitleName.length() > base.length() && subtitleName.regionMatches(true, 0, base, 0, base.length())
                && subtitleName.charAt(base.length()) == '.';
    }

    /** The name of a subtitle file as shown: its file name without extension. */
    public static String normalizeName(String path) {
        return Files.removeExtension(Files.getFileName(path));
    }

    /** Where the uri points: a file's folder, else the host. */
    public static String getDisplayLocation(Uri uri) {
        if (uri == null)
            return null;
        // A file URI without a path gives null instead of failing.
        if (Files.isFileUri(uri))
            return uri.getPath() == null ? null : Files.getParent(uri.getPath());
        return uri.getHost();
    }

    /** Keeps the user's video extensions with their decoder options. */
    public static void saveExtensions(Collection<Map.Entry<String, Byte>> entries, boolean commit) {
        MediaExtensions extensions = MediaExtensions.getInstance();
        try {
            // Runs on the calling thread; extensions are closed even when the task throws.
            new SaveExtensionsTask(extensions, entries, commit).run();
        } finally {
            extensions.close();
        }
    }

    /**
     * Renames the media file; its companion files (subtitles) and its image that start with its
     * name are renamed alike. True when the media file was renamed.
     */
    public static boolean renameWithCompanions(Activity activity, File from, File to, File[] companions, File image) {
        if (!Files.renameFile(from, to))
            return false;
        String oldBase = Files.removeExtension(from.getName());
        String newBase = Files.removeExtension(to.getName());
        // Companions are renamed only once the media file has been; how they fare does not change
        // the result.
        if (companions != null)
            for (File companion : companions)
                renameCompanion(companion, oldBase, newBase);
        if (image != null)
            renameCompanion(image, oldBase, newBase);
        return true;
    }

    public static void renameCompanion(File file, String oldBase, String newBase) {
        String name = file.getName();
        // With oldBase "movie" and newBase "film", "movie.en.srt" becomes "film.en.srt"; here the
        // prefix test is case-sensitive.
        if (name.startsWith(oldBase))
            Files.renameFile(file, new File(file.getParentFile(), newBase + name.substring(oldBase.length())));
    }
}
