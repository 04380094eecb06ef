/*
 * Passes each possible result point that ZXing reports while decoding to the ViewfinderView given
 * at construction, through its addPossibleResultPoint method, with no filtering.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.view.ViewfinderView;

public final class ViewfinderResultCallback implements ResultPointCallback {
    public final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        this.viewfinderView.addPossibleResultPoint(point);
    }
}
