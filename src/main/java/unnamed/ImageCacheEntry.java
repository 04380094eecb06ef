/*
 * Adds nothing to BitmapCacheEntry; the constructor only forwards bitmap, uri, time and size.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageCacheEntry extends BitmapCacheEntry {
    public ImageCacheEntry(Bitmap bitmap, String uri, long time, int size) {
        super(bitmap, uri, time, size);
    }
}
