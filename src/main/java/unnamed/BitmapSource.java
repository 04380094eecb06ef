/*
 * Supplies an Android Bitmap on demand through a single conversion method.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap toBitmap();
}
