package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

/**
 * Gives list thumbnails their final look: the thumbnail size, the theme's frame and, when asked,
 * the play time drawn in a rounded box in the lower right corner. Shaping runs on the shaper's
 * own thread; the result goes into L.thumbCache and the listener is told on the result handler.
 */
public class ThumbShaper {

    /** Told when a thumbnail it asked for is ready (result.thumbDone). */
    public interface ThumbShapeListener {
        /**
         * ShapeTask passes null for scanner and a result with only thumbDone set.
         */
        void applyInfo(ListenerContract scanner, ListenerContract.ScanResult result);
    }

    /** How a thumbnail is framed. */
    public static class Frame {
    }

    /** A drawable drawn over the whole thumbnail. */
    public static class SoldFrame extends Frame {
        public Drawable drawable;
    }

    /** Rounded corners: the mask's opaque parts are cut away with the paint, then the shadow is drawn. */
    public static class RoundFrame extends Frame {
        public Bitmap shadow;
        public Bitmap mask;
        public Paint paint;
    }

    public static class Builder {
        public int width, height;
        public int playTimePaddingLeft, playTimePaddingTop, playTimePaddingRight, playTimePaddingBottom;
        public int playTimeMarginRight, playTimeMarginBottom, playTimeRoundCorner;
        public Frame frame;
    }

    public final Builder builder;
    public final Handler resultHandler;
    public HandlerThread thread;
    public Handler handler;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThumbShaper(Builder builder, Handler resultHandler) {
        this.builder = builder;
        this.resultHandler = resultHandler;
        textPaint.setColor(Color.WHITE);
        // Text size is an eighth of the thumbnail height and never under 10 px: 160 px high gives
        // 20 px, 40 px high gives 10 px.
        textPaint.setTextSize(Math.max(builder.height / 8f, 10f));
        // Black at alpha 0x99, about 60% opaque, so the white time stays readable over any
        // picture.
        boxPaint.setColor(0x99000000);
    }

    /** The thumbnail shown while none is loaded: the frame on a plain background. */
    public Bitmap createDefaultThumb(Bitmap source, String playTime) {
        return shape(source, playTime);
    }

    /** The source scaled to fill the thumbnail size, framed, with the play time when given. */
    public Bitmap shape(Bitmap source, String playTime) {
        // Sizes below 1 are raised to 1, since createBitmap throws on a zero or negative size.
        int width = Math.max(builder.width, 1), height = Math.max(builder.height, 1);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (source != null) {
            // Center-crop: the larger scale fills both sides and the overflow is cut evenly.
            // Example: a 320x180 thumbnail from 640x480 gives scale max(0.5, 0.375) = 0.5, so the
            // crop is 640x360 at y = 60.
            float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
            int w = (int) (width / scale), h = (int) (height / scale);
            int x = (source.getWidth() - w) / 2, y = (source.getHeight() - h) / 2;
            canvas.drawBitmap(source, new Rect(x, y, x + w, y + h), new Rect(0, 0, width, height), null);
        } else {
            canvas.drawColor(Color.DKGRAY);
        }
        // A SoldFrame without a drawable, a plain Frame or a null frame draws no frame at all.
        if (builder.frame instanceof SoldFrame && ((SoldFrame) builder.frame).drawable != null) {
            Drawable frame = ((SoldFrame) builder.frame).drawable;
            frame.setBounds(0, 0, width, height);
            frame.draw(canvas);
        } else if (builder.frame instanceof RoundFrame) {
            RoundFrame frame = (RoundFrame) builder.frame;
            Rect all = new Rect(0, 0, width, height);
            // Mask and shadow are stretched to the full thumbnail; the shadow goes on after the
            // cut, so it is not cut itself.
            if (frame.mask != null && frame.paint != null)
                canvas.drawBitmap(frame.mask, null, all, frame.paint);
            if (frame.shadow != null)
                canvas.drawBitmap(frame.shadow, null, all, null);
        }
        // The box is anchored to the lower right corner by the margins and grows left and up with
        // the text width, the text size and the padding.
        if (playTime != null) {
            float textWidth = textPaint.measureText(playTime);
            float right = width - builder.playTimeMarginRight, bottom = height - builder.playTimeMarginBottom;
            RectF box = new RectF(right - textWidth - builder.playTimePaddingLeft - builder.playTimePaddingRight,
                    bottom - textPaint.getTextSize() - builder.playTimePaddingTop - builder.playTimePaddingBottom, right, bottom);
            canvas.drawRoundRect(box, builder.playTimeRoundCorner, builder.playTimeRoundCorner, boxPaint);
            // The baseline sits one descent above the box's inner bottom, so descenders stay
            // inside the bottom padding.
            canvas.drawText(playTime, box.left + builder.playTimePaddingLeft, bottom - builder.playTimePaddingBottom - textPaint.descent(), textPaint);
        }
        return out;
    }

    /** Shapes a thumbnail with the play time and keeps it as the media's thumbnail. */
    public class ShapeTask implements Runnable {
        public final Bitmap bitmap;
        public final String playTime;
        public final ThumbShapeListener listener;
        public final Uri uri;
        public final MediaFile image;

        public ShapeTask(Bitmap bitmap, String playTime, ThumbShapeListener listener, Uri uri, MediaFile image) {
            this.bitmap = bitmap;
            this.playTime = playTime;
            this.listener = listener;
            this.uri = uri;
            this.image = image;
        }

        @Override
        public void run() {
            // The thumbnail is cached before the listener is told, so the listener finds it in
            // L.thumbCache.
            Bitmap shaped = shape(bitmap, playTime);
            // Stored as complete and shaped, and kept under the image's path when an image was
            // given.
            L.thumbCache.put(uri, new ThumbDrawable(GlobalHolder.app.getResources(), shaped, uri, true, true), image);
            final ListenerContract.ScanResult result = new ListenerContract.ScanResult();
            result.thumbDone = true;
            resultHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The scanner argument is null here.
                    listener.applyInfo(null, result);
                }
            });
        }
    }
}
