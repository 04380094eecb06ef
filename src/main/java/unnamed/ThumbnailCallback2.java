package unnamed;

import com.torvonex.media.MediaScanner;

/**
 * Puts a private file's stream facts on its item and redraws the list.
 */
public class ThumbnailCallback2 implements ThumbnailLoader.ResultCallback {
    public final PrivateVideoPresenter presenter;
    public final PrivateFileItem item;

    public ThumbnailCallback2(PrivateVideoPresenter presenter, PrivateFileItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onResult(Object tag, MediaScanner.ScanResult result) {
        // The item is updated before the list redraws, so the redraw shows the new facts; any
        // earlier result is replaced.
        item.scanResult = result;
        presenter.refreshView();
    }
}
