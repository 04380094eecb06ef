/*
 * Decodes camera frames on a looper thread with a MultiFormatReader and posts the outcome to the
 * activity's handler. handleMessage treats what 1 as a frame, with the bytes in obj, the width in
 * arg1 and the height in arg2. It treats what 2 as a shutdown that quits this looper, after which
 * every later message is dropped. A successful decode sends what 1 with the Result and a half-size
 * greyscale JPEG thumbnail; a failed one sends what 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * @description 解码线程的 Handler
 */
public final class DecodeHandler extends Handler {
    public static final String TAG = DecodeHandler.class.getSimpleName();

    public final CaptureActivity activity;
    public final MultiFormatReader decoder;
    /**
     * Cleared by the shutdown message, so frames still queued are ignored once the looper has been
     * told to quit.
     */
    public boolean active;

    public DecodeHandler (CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        decoder = new MultiFormatReader();
        decoder.setHints(hints);
        this.activity = activity;
        this.active = true;
    }

    @Override
    public void handleMessage (Message message) {
        if (!active) {
            return;
        }
        switch (message.what) {
            case 1:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 2:
                active = false;
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * The crop starts at 0,0 and spans the full width and height, so the whole frame is searched.
     * A ReaderException counts as no barcode, and reset in finally clears the reader's state
     * before the next frame either way.
     */
    private void decode (byte[] data, int width, int height) {
        long start = System.currentTimeMillis();

        // Ends with NullPointerException when the activity has no camera manager.
        if (activity.cameraManager == null) {
            throw new NullPointerException();
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);

        Result rawResult = null;
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = decoder.decodeWithState(bitmap);
        } catch (ReaderException re) {

        } finally {
            decoder.reset();
        }

        CaptureHandler handler = activity.decodeHandler;
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            if (handler != null) {
                Message message = Message.obtain(handler, 1, rawResult);
                Bundle bundle = new Bundle();
                // The thumbnail takes every second pixel of every second row from the leading
                // luminance bytes. Example: a 640 by 480 frame gives 320 by 240, that is 76,800
                // pixels.
                int scaleFactor = 2;
                int[] pixels = new int[(width / scaleFactor) * (height / scaleFactor)];
                byte[] yuv = data;
                // The frame is decoded whole, so the thumbnail starts at its first byte.
                int inputOffset = 0;
                for (int y = 0; y < height / scaleFactor; y++) {
                    int outputOffset = y * (width / scaleFactor);
                    for (int x = 0; x < width / scaleFactor; x++) {
                        int grey = yuv[inputOffset + x * scaleFactor] & 0xff;
                        // Copies the grey byte into red, green and blue with full alpha; a byte of
                        // 0x80 becomes 0xFF808080.
                        pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
                    }
                    // Advances two source rows for each output row.
                    inputOffset += width * scaleFactor;
                }
                int thumbnailWidth = width / scaleFactor;
                Bitmap scaledBitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, height / scaleFactor, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                byte[] scaledBarcode = bytes.toByteArray();
                // Ratio of thumbnail width to frame width: 0.5 for 640, but 320/641, slightly
                // under 0.5, for an odd width of 641.
                float scaleFactorf = (float) thumbnailWidth / width;
                bundle.putByteArray("barcode_bitmap", scaledBarcode);
                bundle.putFloat("barcode_scaled_factor", scaleFactorf);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // No decode result: what 0 tells the handler that this frame failed.
                Message message = Message.obtain(handler, 0);
                message.sendToTarget();
            }
        }
    }
}
