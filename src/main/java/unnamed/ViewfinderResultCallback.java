package unnamed;

import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.view.ViewfinderView;

/**
 * Passes each possible result point from the decoder on to the viewfinder so it can be drawn.
 */
public final class ViewfinderResultCallback implements a30 {
    public final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void a(z20 point) {
        this.viewfinderView.addPossibleResultPoint(point);
    }
}
