package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans the given path once the media scanner service is connected.
 */
public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public MediaScannerConnection connection;

    public MediaScanClient(String path) {
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // connection must be set before the scanner connects; without it nothing is scanned.
        if (connection != null) {
            connection.scanFile(path, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
