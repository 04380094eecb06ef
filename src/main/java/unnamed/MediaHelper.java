/*
 * Wraps two platform media calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.media.session.MediaController;
import android.util.Log;

public class MediaHelper {

    /**
     * Returns null instead of failing when ThumbnailUtils lacks this method on the running
     * platform.
     */
    public static Bitmap extractThumbnail(Bitmap bitmap, int width, int height, int options) {
        try {
            return ThumbnailUtils.extractThumbnail(bitmap, width, height, options);
        } catch (NoSuchMethodError ex) {
            Log.w("MX", "", ex);
            return null;
        }
    }

    /**
     * The argument must be a MediaController, or the cast throws ClassCastException.
     */
    public static Object getTransportControls2(Object mediaControllerObject) {
        MediaController mc = (MediaController) mediaControllerObject;
        return mc.getTransportControls();
    }
}
