/*
 * Abstract media item identified by its Uri: subclasses supply type, title, MIME type, duration
 * and an input stream, while equality, hash and string form depend only on uri.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class SubtitleFormat {

    public final Uri uri;

    public SubtitleFormat(Uri uri) {
        this.uri = uri;
    }

    public abstract boolean isVideo();

    public abstract String getTitle();

    public abstract String getMimeType();

    public abstract int getDuration();

    public abstract InputStream openInputStream() throws FileNotFoundException;

    @Override
    public boolean equals(Object o) {
        // Items with equal uris are equal even across subclasses; uri must be non-null.
        if (o instanceof SubtitleFormat) {
            SubtitleFormat image = (SubtitleFormat) o;
            return this.uri.equals(image.uri);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only uri.
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
