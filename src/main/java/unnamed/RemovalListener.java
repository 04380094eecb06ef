package unnamed;

import com.torvonex.media.directory.MediaDirectory;
import com.torvonex.videoplayer.L;

/**
 * Told by Files.addListener when a watched folder of the media directory is deleted or moved
 * away; the folder's entry is then renewed (removed) on the directory service.
 */
public class RemovalListener {
    public final MediaDirectory directory;

    public RemovalListener(MediaDirectory directory) {
        this.directory = directory;
    }

    public void onRemoved(String path) {
        // Posted rather than run here, so the renewal happens on the directory service's side.
        L.directoryService.post(new MediaScanController.RenewCallback(path, false));
    }
}
