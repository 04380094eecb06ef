package unnamed;

/**
 * The list's loader of media info and thumbnails (ResourceHolder.ThumbLoader), and what its
 * listeners receive: one ScanResult per request.
 */
public interface ListenerContract {

    /** A listener of the media loaders. */
    interface BaseListener {
    }

    /** Receives the info and thumbnail found for a request. */
    interface ScanListener extends BaseListener {
        /**
         * scanner is the loader that did the work, so one listener can tell several loaders apart.
         */
        void applyInfo(ListenerContract scanner, ScanResult result);
    }

    /** What one request found. */
    class ScanResult {
        /** The request's flags: 1 info, 4 thumbnail, 8 thumbnail from the attached image. */
        public int requestFlags;
        /** 1 when the info was read. */
        public int resultFlags;
        /**
         * The stream counts are bytes, so each can hold at most 127.
         */
        public byte videoStreams;
        public byte audioStreams;
        public byte subtitleStreams;
        public int subtitleMask;
        public long duration;
        public double frameRate;
        public int width;
        public int height;
        public Boolean interlaced;
        /** A thumbnail was delivered (into L.thumbCache). */
        public boolean thumbDone;
        /** The requester's own mark. */
        public Object tag;
    }
}
