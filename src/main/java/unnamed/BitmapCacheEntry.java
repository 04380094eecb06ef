/*
 * Cache entry that carries a Bitmap along with the url, modification time and byte size handed to
 * CacheEntry.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCacheEntry extends CacheEntry {

    public Bitmap bitmap;

    public BitmapCacheEntry(Bitmap bitmap, String url, long lastModified, int sizeInBytes) {
        super(url,lastModified,sizeInBytes);
        this.bitmap = bitmap;
    }

}
