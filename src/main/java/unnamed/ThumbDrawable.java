package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

/**
 * A list thumbnail: the bitmap, the uri of the media it shows, whether it is the real thumbnail
 * (complete) and whether the duration was drawn on it (shaped).
 */
public class ThumbDrawable extends BitmapDrawable {
    public final Bitmap bitmap;
    public final Uri uri;
    public final boolean complete;
    public final boolean shaped;

    /**
     * The bitmap, uri and both flags are fixed at creation; a changed thumbnail needs a new
     * drawable.
     */
    public ThumbDrawable(Resources resources, Bitmap bitmap, Uri uri, boolean complete, boolean shaped) {
        super(resources, bitmap);
        this.bitmap = bitmap;
        this.uri = uri;
        this.complete = complete;
        this.shaped = shaped;
    }
}
