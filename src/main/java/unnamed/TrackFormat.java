package unnamed;

/**
 * One video or audio stream of a file to cast: its codec by name (as the receiver's codec lists
 * name it), and for video the size and frame rate.
 */
public class TrackFormat {
    public String label;
    public String mimeType;
    public String codec;
    public int width;
    public int height;
    public int frameRate;

    public TrackFormat(LoaderResult.StreamInfo stream, LoaderResult.StreamInfo video, LoaderResult reader, String label) {
        this.label = label;
        // Both mimeType and codec hold the short codec name, not the mime type itself.
        this.mimeType = this.codec = codecName(stream.mimeType());
        // Size and frame rate always come from the video stream, including in an audio track's
        // format.
        this.width = video.width();
        this.height = video.height();
        this.frameRate = video.frameRate();
    }

    /**
     * "video/avc" gives "H.264"; a type not in the table gives its subtype ("audio/flac" gives
     * "flac").
     */
    public static String codecName(String mime) {
        if (mime == null) {
            return null;
        }
        switch (mime) {
            case "video/avc": return "H.264";
            case "video/hevc": return "HEVC";
            case "video/x-vnd.on2.vp8": return "VP8";
            case "video/x-vnd.on2.vp9": return "VP9";
            case "video/mp4v-es": return "MPEG-4";
            case "audio/mp4a-latm": return "AAC";
            case "audio/mpeg": return "MP3";
            case "audio/raw": return "WAV";
            case "audio/eac3": return "eac3";
            // With no slash, indexOf gives -1 and the whole string comes back; "audio/opus" gives
            // "opus".
            default: return mime.substring(mime.indexOf('/') + 1);
        }
    }

    @Override
    public String toString() {
        return label + "{codec=" + codec + ", " + width + "x" + height + ", fps=" + frameRate + "}";
    }
}
