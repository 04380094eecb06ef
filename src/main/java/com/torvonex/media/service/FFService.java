package com.torvonex.media.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;

import unnamed.IFFService;

/**
 * The media information service, standing in for the engine's native one: MediaMetadataRetriever
 * reads the files. The extras custom_ffmpeg_path and codec_package_name name native codec
 * libraries, which this service does not load.
 */
public class FFService extends Service {

    public final IFFService.Stub binder = new IFFService.Stub() {
        @Override
        public int[] getStreamTypes(String path) {
            // Each call opens and releases its own retriever; nothing is kept between calls.
            MediaMetadataRetriever retriever = open(path);
            if (retriever == null) {
                return new int[0];
            }
            boolean video = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            boolean audio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            close(retriever);
            // At most one video entry and then one audio entry, typed 0 and 1 as in FFPlayer.
            return video && audio ? new int[]{0, 1} : video ? new int[]{0} : audio ? new int[]{1} : new int[0];
        }

        @Override
        public long getDuration(String path) {
            MediaMetadataRetriever retriever = open(path);
            if (retriever == null) {
                return -1;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            close(retriever);
            try {
                // In ms; -1 when the file can't be opened or the duration is missing or not a
                // number.
                return duration != null ? Long.parseLong(duration) : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        @Override
        public int[] getVideoSize(String path) {
            MediaMetadataRetriever retriever = open(path);
            if (retriever == null) {
                return new int[]{0, 0};
            }
            // A missing or non-numeric dimension gives 0.
            int[] size = {parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
            close(retriever);
            return size;
        }

        @Override
        public Bitmap decodeThumbnail(String path, int width, int height) {
            MediaMetadataRetriever retriever = open(path);
            if (retriever == null) {
                return null;
            }
            // The retriever is released before scaling; the frame is used on its own afterwards.
            Bitmap frame = retriever.getFrameAtTime();
            close(retriever);
            // A non-positive bound means the frame is returned at full size.
            if (frame == null || width <= 0 || height <= 0) {
                return frame;
            }
            // Fits within the bounds, keeping the aspect ratio, and never enlarges. For example,
            // 1920x1080 into 320x320 gives scale 1/6 and 320x180. Each side is at least 1.
            float scale = Math.min(width / (float) frame.getWidth(), height / (float) frame.getHeight());
            return scale >= 1 ? frame : Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)),
                    Math.max(1, (int) (frame.getHeight() * scale)), true);
        }
    };

    public static MediaMetadataRetriever open(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path that can't be opened throws here, and callers get null instead.
            retriever.setDataSource(path);
            return retriever;
        } catch (RuntimeException e) {
            close(retriever);
            return null;
        }
    }

    public static void close(MediaMetadataRetriever retriever) {
        try {
            // Release errors are dropped so both open's failure path and the callers can always
            // call this.
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }

    public static int parse(String number) {
        try {
            return number != null ? Integer.parseInt(number) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
