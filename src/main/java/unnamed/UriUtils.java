package unnamed;

import android.net.Uri;

/**
 * Parts of uris.
 */
public final class UriUtils {

    /** The last segment of the uri's path (a file's name); null when it has none. */
    public static String getFileName(Uri uri) {
        // A null uri gives null instead of throwing.
        return uri != null ? uri.getLastPathSegment() : null;
    }
}
