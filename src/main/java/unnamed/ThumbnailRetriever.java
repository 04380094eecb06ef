/*
 * Picks a video thumbnail by probing frames from a random start and scaling the first frame that
 * is not blank. A NoSuchMethodError from the platform retriever is logged and gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.torvonex.ImageUtils;

public final class ThumbnailRetriever extends MediaMetadataRetriever {
    public Bitmap getFrameBitmap(int width, int height, int frames, boolean acceptLastFrame) {
        try {
            // Key 9 is the duration in milliseconds; it is multiplied by 1000 below because frame
            // times are in microseconds.
            String hd = super.extractMetadata(9);
            if (hd == null) {
                return null;
            }
            // randomized location in video.
            long duration = ((long) Integer.parseInt(hd)) * 1000;
            if (duration <= 0) {
                return null;
            }
            // The start falls between 10 and 30 seconds, or is 0 if that lies beyond the video's
            // end.
            long randomPos = (long) (CommonUtils.random.get().nextInt(20000000) + 10000000);
            if (randomPos > duration) {
                randomPos = 0L;
            }
            // A 60-second video with 5 tries gives 12 seconds per step, which the cap reduces to
            // 10.
            long incrPos = duration/((long) frames);
            if (incrPos > 10000000) {
                incrPos = 10000000L; // at most 10 seconds between tries.
            }
            for (int attempt = 0; attempt < frames; attempt++) {
                Bitmap ff = super.getFrameAtTime(randomPos, 2);
                if (ff == null) {
                    return null;
                }
                // With acceptLastFrame, the final try is used even if it is blank.
                if ((acceptLastFrame && attempt == frames - 1) || !ImageUtils.isBitmapBlanc(ff)) {
                    return MediaHelper.extractThumbnail(ff, width, height, 2);
                }
                ff.recycle();
                randomPos += incrPos;
            }
            return null;
        } catch (NoSuchMethodError e) {
            Log.w("MX", "", e);
            return null;
        }
    }
    @Override
    public String extractMetadata(int x) {
        try {
            return super.extractMetadata(x);
        } catch (NoSuchMethodError e) {
            Log.w("MX", "", e);
            return null;
        }
    }
}
