package unnamed;

import android.net.Uri;

/**
 * Paths of the local server's URLs.
 */
public class CastUtils {
    /**
     * "/sdcard/My subs.vtt" gives "/sdcard/My%20subs.vtt".
     */
    public static String toUrlPath(String path) {
        // "/" is kept as is so the path keeps its segments; every other reserved character is
        // escaped.
        return Uri.encode(path, "/");
    }
}
