package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;

import com.torvonex.media.MediaScanner;
import com.torvonex.media.directory.MediaFile;

/**
 * Reads the stream facts of the private list's files (duration, size, tracks) on a worker thread
 * and hands each result to its callback on the given handler's thread.
 */
public class ThumbnailLoader {
    public final Context context;
    public final ThumbShaper shaper;
    public final Handler handler;
    public final Retriever retriever = new Retriever();

    public ThumbnailLoader(Context context, ThumbShaper shaper, Handler handler) {
        this.context = context;
        this.shaper = shaper;
        this.handler = handler;
    }

    public interface ResultCallback {
        void onResult(Object tag, MediaScanner.ScanResult result);
    }

    /**
     * The worker thread is made on the first request and ended by cancel; a request after cancel
     * starts a new thread.
     */
    public class Retriever implements Cancellable {
        public Handler worker;

        /**
         * Drops the requests not yet read and ends the worker thread.
         */
        @Override
        public void cancel() {
            if (worker != null) {
                // quit drops requests still queued, so their callbacks never run; a scan already
                // running still finishes and posts its result.
                worker.getLooper().quit();
                worker = null;
            }
        }

        /**
         * Requests run one at a time, in the order they are posted.
         */
        public void requestThumbnail(int flags, final MediaFile file, MediaFile subtitle, final ResultCallback callback, final Object tag, int priority) {
            if (worker == null) {
                HandlerThread thread = new HandlerThread("PrivateThumbnailLoader");
                thread.start();
                worker = new Handler(thread.getLooper());
            }
            worker.post(new Runnable() {
                @Override
                public void run() {
                    // file must not be null; its path is read on the worker thread.
                    final MediaScanner.ScanResult result = scan(file.path);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(tag, result);
                        }
                    });
                }
            });
        }
    }

    public static MediaScanner.ScanResult scan(String path) {
        MediaScanner.ScanResult result = new MediaScanner.ScanResult();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A RuntimeException, such as setDataSource failing on an unreadable path, stops reading;
        // the result is returned with whatever was set before it.
        try {
            retriever.setDataSource(path);
            result.durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Width and height are parsed as long and cut to int.
            result.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            result.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Each kind counts as one stream at most, since the retriever only tells whether video
            // or audio exists.
            result.videoStreams = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)) ? 1 : 0;
            result.audioStreams = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)) ? 1 : 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // release is wrapped so that a failure there cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    public static long parse(String value) {
        try {
            // Missing or non-numeric metadata becomes 0: null gives 0, "abc" gives 0, "12345"
            // gives 12345.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
