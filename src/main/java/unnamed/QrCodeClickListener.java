package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * "Show QR code" of the waiting receiver: a QR code of "ssid#password#address#port#type", which
 * the sender's scanner splits on '#' to join this hotspot and reach this receiver.
 */
public class QrCodeClickListener implements View.OnClickListener {
    public final ReceiverWaitingFragment fragment;

    public QrCodeClickListener(ReceiverWaitingFragment fragment) {
        this.fragment = fragment;
    }

    public static String buildContent(String ssid, String password, String address, int port) {
        // The cipher travels as its ordinal, so the enum order must match the scanner's. A '#'
        // inside any field would shift the fields when the scanner splits the text.
        return ssid + "#" + password + "#" + address + "#" + port + "#" + WifiCipher.WIFICIPHER_WPA2.ordinal();
    }

    public static Bitmap encode(String content, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        // One int per pixel, row by row: pixel (x, y) is at y * size + x. A size of 720 gives
        // 518400 pixels.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onClick(View v) {
        FileSendManager manager = FileSendManager.getInstance();
        // Without an activity, a local address or a port there is nothing to connect to, so no
        // code is shown.
        if (fragment.getActivity() == null || manager.localAddress == null || manager.port == 0) {
            return;
        }
        String content = buildContent(fragment.hotspotInfo, fragment.receiverNetPassword, manager.localAddress, manager.port);
        try {
            // Two thirds of the screen width: 1080 px gives 720 px.
            int size = fragment.getResources().getDisplayMetrics().widthPixels * 2 / 3;
            ImageView image = new ImageView(fragment.getActivity());
            image.setImageBitmap(encode(content, size));
            Dialog dialog = new Dialog(fragment.getActivity());
            dialog.setContentView(image);
            dialog.show();
        } catch (WriterException e) {
            // A failed encoding is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }
}
