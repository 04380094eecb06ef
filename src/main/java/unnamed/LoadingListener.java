/*
 * Callback base with an empty completion hook for subclasses to override.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class LoadingListener {
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { }
}
