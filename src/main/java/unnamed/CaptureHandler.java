/*
 * Drives a barcode-capture screen: the constructor starts a DecodeTask on the shared executor,
 * starts the camera preview and asks for the first frame for the decode task's handler. Messages
 * posted back here keep the loop going: what-code 0 requests another frame, and what-code 1
 * carries a decoded Result and closes the activity with its text. The state field records which
 * step ran last.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;
import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.view.ViewfinderView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.Map;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

  public static final String TAG = CaptureHandler.class.getSimpleName();

  public final CaptureActivity activity;
  /**
   * Runs on the thread pool; its handler is the target named in every requestPreviewFrame call
   * here.
   */
  public final DecodeTask decodeThread;
  public State state;


  public final CameraManager cameraManager;

  public enum State {
    PREVIEW,
    SUCCESS,
    DONE
  }

  public CaptureHandler(CaptureActivity activity,
                 Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType,?> baseHints,
                 String characterSet,
                 CameraManager cameraManager) {
    this.activity = activity;
    decodeThread = new DecodeTask(activity,
                                   decodeFormats,
                                   baseHints,
                                   characterSet,
                                   new ViewfinderResultCallback(activity.viewfinderView));
    decodeThread.executeOnExecutor( ThreadPools.getExecutor(),new Void[0]);

    state = State.SUCCESS;

    // Start ourselves capturing previews and decoding.
    this.cameraManager = cameraManager;
    cameraManager.startPreview();
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      this.cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
      ViewfinderView viewfinderView = this.activity.viewfinderView;
      // Clearing resultBitmap and invalidating redraws the viewfinder with no earlier result
      // image.
      viewfinderView.resultBitmap = null;
      viewfinderView.invalidate();
      }
  }

  @Override
  public void handleMessage(Message message) {
    int msgWhat = message.what;
    // Code 0: no usable result yet, so ask for the next preview frame for the decode task.
    if (msgWhat == 0){
      state = State.PREVIEW;
      cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
      return;
    }
    // Code 1: message.obj holds the Result, and the bundle may hold a compressed snapshot under
    // "barcode_bitmap".
    if (msgWhat ==1) {
      state = State.SUCCESS;
      Bitmap barcode = null;
      Bundle bundle = message.getData();
      if (bundle != null) {
        byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
        if (compressedBitmap != null) {
          barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
          // Mutable copy:
          barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
        }
        bundle.getFloat("barcode_scaled_factor");
      }
      CaptureActivity activity = this.activity;
      Result rawResult = (Result) message.obj;

      activity.inactivityTimer.onActivity();

      // The text is returned only when a snapshot bitmap arrived; otherwise the message just
      // leaves state at SUCCESS.
      if (barcode != null) {
        activity.beepManager.playBeep();

        Intent intent = activity.getIntent();
        // The caller gets the decoded text under "codedContent" with RESULT_OK before the activity
        // finishes.
        intent.putExtra("codedContent", rawResult.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      }

    }
  }


}
