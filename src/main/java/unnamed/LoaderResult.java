package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.Locale;

/**
 * What the media service read of one file: its streams (video, audio), duration and video size,
 * and thumbnails on request.
 */
public class LoaderResult implements MediaStreamInfo, LoaderState {
    public final IFFService service;
    public final String path;
    public final boolean fullScan;
    public final int[] streamTypes;
    public final long durationMs;
    public final int width, height;

    /**
     * The service is queried three times in the constructor. A RemoteException fails construction
     * with IllegalStateException, so no half-filled result exists.
     */
    public LoaderResult(IFFService service, String path, boolean fullScan) {
        this.service = service;
        this.path = path;
        this.fullScan = fullScan;
        try {
            // The service may return null here; isLoaded and getStreamCount treat null as nothing
            // read.
            streamTypes = service.getStreamTypes(path);
            durationMs = service.getDuration(path);
            int[] size = service.getVideoSize(path);
            // A null array or one with fewer than two values gives 0 x 0, so {1920} reads as no
            // video size.
            width = size != null && size.length > 1 ? size[0] : 0;
            height = size != null && size.length > 1 ? size[1] : 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One stream of the file. */
    public class StreamInfo {
        public final int index;

        public StreamInfo(int index) {
            this.index = index;
        }

        /** 0 video, 1 audio. */
        public int type() {
            // index must be below getStreamCount(), and streamTypes must be non-null here.
            return streamTypes[index];
        }

        /** The codec's MIME type; null, the service doesn't tell it. */
        public String mimeType() {
            return null;
        }

        public int width() {
            // Only video streams (type 0) report the file's size; audio streams report 0.
            return type() == 0 ? width : 0;
        }

        public int height() {
            return type() == 0 ? height : 0;
        }

        /** Frames per second; 0, the service doesn't tell it. */
        public int frameRate() {
            return 0;
        }
    }

    public int getStreamCount() {
        return streamTypes == null ? 0 : streamTypes.length;
    }

    /** A frame of the file scaled to the size; null when none. */
    public Bitmap decodeThumbnail(int width, int height, int unused, boolean exact) {
        // A failed service call gives null, the same as having no frame.
        try {
            return service.decodeThumbnail(path, width, height);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Loaded means the service returned a stream list, even an empty one.
     */
    @Override public boolean isLoaded() { return streamTypes != null; }
    @Override public String getDescription() { return null; }
    @Override public String getTitle() { return null; }
    @Override public String getArtist() { return null; }
    @Override public String getDateAdded() { return null; }
    @Override public String getAlbumArtist() { return null; }
    @Override public String getAlbum() { return null; }
    @Override public String getComposer() { return null; }
    @Override public String getGenre() { return null; }
    @Override public String getWriter() { return null; }
    @Override public String getYear() { return null; }
    @Override public String getCompilation() { return null; }
    @Override public int getTrackNumber() { return 0; }
    @Override public int getTrackCount() { return 0; }
    @Override public int getDiscNumber() { return 0; }
    @Override public int getDiscCount() { return 0; }
    @Override public String getLanguage() { return null; }
    @Override public String getBitrate() { return null; }
    /**
     * Unknown (-1) and zero durations give null; 90000 gives "90000", in ms.
     */
    @Override public String getDuration() { return durationMs > 0 ? Long.toString(durationMs) : null; }
    @Override public String getMimeType() { return null; }
    /**
     * A width of 0, as for a file without video, gives null.
     */
    @Override public String getWidth() { return width > 0 ? Integer.toString(width) : null; }
    @Override public Locale[] getAvailableLocales() { return new Locale[0]; }
    /**
     * Nothing is held open here, so close does nothing.
     */
    @Override public void close() { }
}
