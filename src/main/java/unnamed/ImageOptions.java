/*
 * Lazily builds and caches two Universal Image Loader option sets, one for video and one for
 * audio. They differ only in the drawable shown for an empty URI, while loading and on failure.
 * Both cache in memory and on disk, decode to RGB_565 and honor EXIF orientation.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.graphics.Bitmap;

public class ImageOptions {
    public static DisplayImageOptions videoOptions;
    public static DisplayImageOptions audioOptions;

    public static DisplayImageOptions getVideoOptions() {
        // Built on the first call and reused by every later call.
        if (videoOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // RGB_565 takes 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves
            // bitmap memory but drops alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams(true);
            builder.showImageForEmptyUri(DrawableRes.video);
            builder.showImageOnLoading(DrawableRes.video);
            builder.showImageOnFail(DrawableRes.video);
            videoOptions = builder.build();
        }
        return videoOptions;
    }

    public static DisplayImageOptions getAudioOptions() {
        if (audioOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams(true);
            builder.showImageForEmptyUri(DrawableRes.audio);
            builder.showImageOnLoading(DrawableRes.audio);
            builder.showImageOnFail(DrawableRes.audio);
            audioOptions = builder.build();
        }
        return audioOptions;
    }
}
