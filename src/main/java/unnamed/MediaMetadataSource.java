/*
 * Answers metadata questions for one URI from one of two sources. Content URIs are queried through
 * the content resolver by column name. Other URIs fall back to a lazily opened ThumbnailRetriever
 * that reads the file path and extracts values by retriever key. Each getter passes a column, a
 * key or both to queryMetadata, using null or -1 to rule a source out, and several getters return
 * fixed values instead. The retriever is created at most once and lives until close releases it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.torvonex.io.Files;

import java.util.Locale;

@SuppressLint("InlinedApi")
public class MediaMetadataSource implements MediaStreamInfo {

    public static final String[] ID_PROJECTION = {
        MediaStore.Files.FileColumns._ID
    };

    public final Uri uri;
    public ThumbnailRetriever retriever;
    /**
     * Set as soon as creation is tried, whether or not it succeeds, so queryMetadata never
     * attempts it again, even after close.
     */
    public boolean retrieverFailed;

    public MediaMetadataSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns the first row's value of column for a content URI, or otherwise the retriever's
     * value for key hiWord. A null column skips the query, a negative hiWord skips the retriever,
     * and any failure or missing value yields null.
     */
    public final String queryMetadata(String column, int hiWord) {
        // With a content URI and a column, the retriever is never consulted, even when the query
        // finds nothing.
        if (column != null && MimeTypeUtils.isContentUri(uri)) {
            try {
                ContentResolver resolver = AppContext2.contentResolver;
                Cursor cur = resolver.query(uri, new String[] {column},
                        null, null, null);
                if (cur != null) {
                    try {
                        if (cur.moveToFirst() && !cur.isNull(0))
                            return cur.getString(0);
                    } finally {
                        // Closed in finally so the cursor is also released on the early return.
                        cur.close();
                    }
                }
            } catch (Exception e) {
                Log.e("MX", "", e);
            }
        } else if (hiWord >= 0) {
            // The retriever is only tried once per source.
            if (retriever == null && !retrieverFailed) {
                retrieverFailed = true;
                if (Files.isFileUri(uri)) {
                    String path = uri.getPath();
                    if (path != null) {
                        try {
                            retriever = new ThumbnailRetriever();
                            retriever.setDataSource(path);
                        } catch (Exception e) {
                            // A retriever that was built but could not open the path is released
                            // and dropped, leaving retriever null for good.
                            if (retriever != null) {
                                try {
                                    retriever.release();
                                } catch (java.io.IOException ignored) {
                                }
                                retriever = null;
                            }
                        }
                    }
                }
            }
            if (retriever != null) {
                return retriever.extractMetadata(hiWord);
            }
        }
        return null;
    }

    @Override
    public String getDescription() {
        return queryMetadata("description", -1);
    }

    @Override
    public String getTitle() {
        return queryMetadata("title", MediaMetadataRetriever.METADATA_KEY_TITLE);
    }

    @Override
    public String getArtist() {
        String artist = queryMetadata(MediaStore.Video.VideoColumns.ARTIST, MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // The literal <unknown>, in any letter case, is treated as no artist.
        return "<unknown>".equalsIgnoreCase(artist) ? null : artist;
    }

    @Override
    public String getDateAdded() {
        return null;
    }

    @Override
    public String getAlbumArtist() {
        // A null column skips the content query, so only the retriever path can answer.
        return queryMetadata(null, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
    }

    @Override
    public String getAlbum() {
        return queryMetadata("album", MediaMetadataRetriever.METADATA_KEY_ALBUM);
    }

    @Override
    public String getComposer() {
        return queryMetadata(null, MediaMetadataRetriever.METADATA_KEY_COMPOSER);
    }

    @Override
    public String getGenre() {
        return queryMetadata(null, MediaMetadataRetriever.METADATA_KEY_GENRE);
    }

    @Override
    public String getWriter() {
        return null;
    }

    @Override
    public String getYear() {
        String year = queryMetadata(null, MediaMetadataRetriever.METADATA_KEY_YEAR);
        // A year of "0" is reported as absent.
        if ("0".equals(year)) {
            return null;
        } else {
            return year;
        }
    }

    @Override
    public String getCompilation() {
        return null;
    }

    @Override
    public int getTrackNumber() {
        throw new NullPointerException();
    }

    @Override
    public int getTrackCount() {
        // Delegates to getTrackNumber, so it throws the same NullPointerException.
        return getTrackNumber();
    }

    @Override
    public int getDiscNumber() {
        throw new NullPointerException();
    }

    @Override
    public int getDiscCount() {
        return getDiscNumber();
    }

    @Override
    public String getLanguage() {
        return queryMetadata("language", -1);
    }

    @Override
    public String getBitrate() {
        return null;
    }

    @Override
    public String getDuration() {
        return null;
    }

    @Override
    public String getMimeType() {
        return queryMetadata(MediaStore.Video.VideoColumns.MIME_TYPE, MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
    }

    @Override
    public String getWidth() {
        return null;
    }

    @Override
    public Locale[] getAvailableLocales() {
        return new Locale[0];
    }

    @Override
    public void close() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
            retriever = null;
        }
    }
}
