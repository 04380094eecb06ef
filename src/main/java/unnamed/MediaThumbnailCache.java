/*
 * Adapts the Uri-keyed thumbnail cache to the string keys of BitmapCache: keys are parsed with
 * Uri.parse on the way in, and Uri.toString converts them back when listing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torvonex.videoplayer.L;

import java.util.Collection;
import java.util.HashSet;

/**
 * A proxy class that actually calls {@link L#thumbnailCache}.
 */
public class MediaThumbnailCache implements BitmapCache {
    @Override
    public Bitmap getBitmap (String key) {
        return L.thumbnailCache.getBitmap(Uri.parse(key));
    }

    @Override
    public Collection<String> getCachedKeys () {
        Collection<Uri> uris = L.thumbnailCache.getCachedUris();
        // A new set is built on each call, so keys that share a string form appear once and
        // changes to the result do not reach the cache.
        HashSet<String> keys = new HashSet<>();
        for (Uri uri : uris) {
            keys.add(uri.toString());
        }
        return keys;
    }

    @Override
    public boolean putBitmap (String key, Bitmap bitmap) {
        return L.thumbnailCache.putBitmap(Uri.parse(key), bitmap);
    }

    @Override
    public Bitmap getThumbnail (String key) {
        return L.thumbnailCache.getThumbnail(Uri.parse(key));
    }
}
