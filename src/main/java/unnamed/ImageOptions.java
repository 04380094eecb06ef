package unnamed;

import android.graphics.Bitmap;

/**
 * Lazily built, shared display options for thumbnails. The checks are unsynchronized, so
 * concurrent first calls may each build an instance.
 */
public class ImageOptions {
    public static ImageDisplayOptions videoOptions;
    public static ImageDisplayOptions audioOptions;

    public static ImageDisplayOptions getVideoOptions() {
        if (videoOptions == null) {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            // RGB_565 uses half the memory of ARGB_8888 but drops alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams = true;
            // The same placeholder is used when the URI is empty, while loading, and on failure.
            builder.imageResForEmptyUri = DrawableRes.video;
            builder.imageResOnLoading = DrawableRes.video;
            builder.imageResOnFail = DrawableRes.video;
            videoOptions = builder.build();
        }
        return videoOptions;
    }

    public static ImageDisplayOptions getAudioOptions() {
        if (audioOptions == null) {
            ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams = true;
            builder.imageResForEmptyUri = DrawableRes.audio;
            builder.imageResOnLoading = DrawableRes.audio;
            builder.imageResOnFail = DrawableRes.audio;
            audioOptions = builder.build();
        }
        return audioOptions;
    }
}
