package unnamed;

import android.net.Uri;

import java.util.HashMap;

/**
 * File extension to MIME type table of the local server, and the form a file URI takes in a
 * server URL.
 */
public class MimeTypeRegistry {
    public static final HashMap<String, String> mimeTypes = new HashMap<>();

    /**
     * An entry already present counts as loaded, so the table is filled only once; the lock keeps
     * two callers from filling it together.
     */
    public static synchronized void ensureLoaded() {
        if (!mimeTypes.isEmpty()) {
            return;
        }
        mimeTypes.put("mp4", "video/mp4");
        mimeTypes.put("m4v", "video/mp4");
        mimeTypes.put("mkv", "video/x-matroska");
        mimeTypes.put("webm", "video/webm");
        mimeTypes.put("3gp", "video/3gpp");
        mimeTypes.put("ts", "video/mp2t");
        mimeTypes.put("mov", "video/quicktime");
        mimeTypes.put("avi", "video/x-msvideo");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("m4a", "audio/mp4");
        mimeTypes.put("aac", "audio/aac");
        mimeTypes.put("ogg", "audio/ogg");
        mimeTypes.put("flac", "audio/flac");
        mimeTypes.put("wav", "audio/wav");
        mimeTypes.put("vtt", "text/vtt");
        // Subtitles in SRT are served as plain text.
        mimeTypes.put("srt", "text/plain");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("jpg", "image/jpeg");
    }

    /**
     * "file:///sdcard/a b.mp4" becomes "/file:///sdcard/a%20b.mp4", a path on the server.
     */
    public static String encode(String uri) {
        // Only ':' and '/' stay unescaped, so the URI keeps its shape as a path.
        return "/" + Uri.encode(uri, ":/");
    }

    /**
     * The file URI an encoded request path stands for ("/file:///x" gives "file:///x"); other
     * paths are returned as they are.
     */
    public static String resolveAlias(String path) {
        if (path.startsWith("/file:")) {
            // Drops only the leading '/'; percent-escapes in the rest are not decoded here.
            return path.substring(1);
        }
        return path;
    }
}
