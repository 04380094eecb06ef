package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives a cover picture (null if none) with the cookie it was asked with.
 */
public interface AlbumArtCallback {
    /**
     * AlbumArtTask calls this from onPostExecute, on the main thread.
     */
    void onResult(Drawable drawable, Object cookie);
}
