package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.torvonex.media.directory.MediaFile;

/**
 * Loads a video's cover: the picture beside it (library, same base name) if it decodes, else a
 * frame of the video.
 */
public class AlbumArtTask extends AsyncTask<Void, Void, Drawable> {
    public final Context context;
    public final MediaFile library;
    public final MediaFile item;
    public final AlbumArtCallback callback;
    public final Object cookie;

    public AlbumArtTask(Context context, MediaFile library, MediaFile item, AlbumArtCallback callback, Object cookie) {
        this.context = context;
        this.library = library;
        this.item = item;
        this.callback = callback;
        this.cookie = cookie;
    }

    @Override
    public Drawable doInBackground(Void... params) {
        if (library != null) {
            // decodeFile gives null for a missing or undecodable file, and then a frame of the
            // video is used instead.
            Bitmap cover = BitmapFactory.decodeFile(library.path);
            if (cover != null) {
                return new BitmapDrawable(context.getResources(), cover);
            }
        }
        // item must not be null; library may be.
        return loadFrame(context, item.path);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        // The callback is optional; the result is dropped without one.
        if (callback != null) {
            callback.onResult(drawable, cookie);
        }
    }

    /**
     * A frame of the video at path, or null when none can be read.
     */
    public static Drawable loadFrame(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path or unreadable file throws a RuntimeException here, which yields null.
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            return frame == null ? null : new BitmapDrawable(context.getResources(), frame);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Released on every path; a failure to release is swallowed so it cannot replace
                // the result.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
