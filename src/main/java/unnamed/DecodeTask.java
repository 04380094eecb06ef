package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The scanner's decoding thread: runs a looper whose DecodeHandler decodes the preview frames it
 * is sent.
 */
public class DecodeTask extends AsyncTask<Void, Void, Void> {
    public final CaptureActivity activity;
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    public final CountDownLatch handlerReady = new CountDownLatch(1);
    public Handler handler;

    public DecodeTask(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                      String characterSet, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // keep going with what is there
        }
        return handler;
    }

    @Override
    public Void doInBackground(Void... params) {
        // A pool thread keeps the looper of an earlier task, and a looper can be prepared only once
        // a thread, so the looper runs on a thread of its own.
        new Thread(() -> {
            Looper.prepare();
            handler = new DecodeHandler(activity, hints);
            handlerReady.countDown();
            Looper.loop();
        }).start();
        return null;
    }
}
