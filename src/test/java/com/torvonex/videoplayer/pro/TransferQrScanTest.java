package com.torvonex.videoplayer.pro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sender's QR scanner: a camera frame holding the receiver's code is decoded and handed back
 * as "codedContent".
 */
@RunWith(RobolectricTestRunner.class)
public class TransferQrScanTest {

    /** An NV21 preview frame whose luminance plane is the QR code of the text. */
    static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void readsTheReceiversCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity scanner = controller.get();
        scanner.surfaceCreated(scanner.surfaceHolder);
        // Leaving the screen and coming back reopens the camera on the surface that stayed.
        controller.pause().resume();
        Camera camera = scanner.cameraManager.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        String content = "MxShare1234564#12345678#127.0.0.1#19121#4";
        TransferProtocolTest.waitFor(() -> shadowOf(camera).isPreviewing() && scanner.decodeHandler != null);
        shadowOf(camera).invokePreviewCallback(frame(content, size.width, size.height));
        TransferProtocolTest.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(content, shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
