package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.torvonex.media.directory.MediaFile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The thumbnails of media files by uri (L.thumbCache), the most recently used first kept; a
 * thumbnail taken from an attached image is kept under the image's path too.
 */
public class ThumbCache {
    public static final int MAX = 200;

    /**
     * Access-ordered (third argument true): every get moves its entry to the end, so the eldest
     * entry is the least recently used.
     */
    public final LinkedHashMap<Uri, ThumbDrawable> drawables = new LinkedHashMap<Uri, ThumbDrawable>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Uri, ThumbDrawable> eldest) {
            // Once a put makes 201 entries, the least recently used thumbnail is dropped.
            return size() > MAX;
        }
    };
    /** The image file each cached thumbnail was taken from, if any. */
    public final HashMap<Uri, String> sources = new HashMap<>();

    /** The thumbnail of the media, when it was made from the given image (or from the media itself when null). */
    public synchronized ThumbDrawable get(Uri uri, MediaFile image) {
        ThumbDrawable drawable = drawables.get(uri);
        if (drawable == null)
            return null;
        String source = sources.get(uri);
        // A thumbnail made from another image, or one made from an image when none is asked for
        // (and the reverse), counts as a miss. The lookup above still counts as a use.
        return (image == null ? source == null : image.path.equals(source)) ? drawable : null;
    }

    public synchronized BitmapDrawable getDrawable(Uri uri, MediaFile image) {
        return get(uri, image);
    }

    public synchronized Bitmap getBitmap(Uri uri) {
        // No source check here: the bitmap is returned whatever image it was taken from.
        ThumbDrawable drawable = drawables.get(uri);
        return drawable == null ? null : drawable.bitmap;
    }

    public synchronized void put(Uri uri, ThumbDrawable drawable, MediaFile image) {
        drawables.put(uri, drawable);
        // Putting without an image clears any older source, so get(uri, null) then matches.
        if (image != null)
            sources.put(uri, image.path);
        else
            sources.remove(uri);
    }

    public synchronized void put(Uri uri, Bitmap bitmap) {
        // A bare bitmap is stored as complete but not shaped, with no source image.
        put(uri, new ThumbDrawable(GlobalHolder.app.getResources(), bitmap, uri, true, false), null);
    }

    /** Drops what is cached for the media. */
    public synchronized void invalidate(Uri uri) {
        drawables.remove(uri);
        sources.remove(uri);
    }
}
