package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The QR scanner's camera: opens the back camera on the preview surface and hands single preview
 * frames to the decoder.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    public final Context context;
    public Camera camera;
    public boolean previewing;
    public Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Only the first call opens the camera; later calls just move the preview to the given
     * surface. Camera.open() gives null when the device has no back camera, which becomes an
     * IOException here.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no camera");
            }
            // Stored only after the null check, so isOpen stays false when opening failed.
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Dropped so the next getFramingRect reads the display metrics again.
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is cleared first, so no frame reaches the decoder once
            // the preview has stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message `what` (frame bytes, width, height).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // Without an open, previewing camera nothing is requested and the handler gets no message.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Uses the camera handed to the callback, not the field, which closeDriver may
                    // have set to null by now.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    if (handler != null) {
                        // arg1 is the width, arg2 the height, obj the frame bytes. A null handler
                        // drops the frame.
                        handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * The square in the middle of the screen the viewfinder frames (5/8 of the narrower side).
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Point screen = new Point(metrics.widthPixels, metrics.heightPixels);
            // On a 1080 x 1920 screen: side = 1080 * 5 / 8 = 675, left = (1080 - 675) / 2 = 202,
            // top = (1920 - 675) / 2 = 622.
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing square in preview-frame coordinates.
     */
    public synchronized Rect getFramingRectInPreview() {
        // Works on a copy, so scaling never changes the cached rect.
        Rect rect = new Rect(getFramingRect());
        // Without a camera the screen coordinates come back unscaled.
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Multiplies before dividing to keep int precision. Left 202 on a 1080-wide screen
            // with a 1920-wide preview gives 202 * 1920 / 1080 = 359.
            rect.left = rect.left * size.width / metrics.widthPixels;
            rect.right = rect.right * size.width / metrics.widthPixels;
            rect.top = rect.top * size.height / metrics.heightPixels;
            rect.bottom = rect.bottom * size.height / metrics.heightPixels;
        }
        return rect;
    }
}
