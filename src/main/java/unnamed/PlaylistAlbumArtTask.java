package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.torvonex.media.directory.MediaFile;

/**
 * Loads a playlist's cover: a frame of its first video.
 */
public class PlaylistAlbumArtTask extends AsyncTask<Void, Void, Drawable> {
    public final Playlist playlist;
    public final Context context;
    public final AlbumArtCallback callback;
    public final Object cookie;

    public PlaylistAlbumArtTask(Playlist playlist, Context context, AlbumArtCallback callback, Object cookie) {
        this.playlist = playlist;
        this.context = context;
        this.callback = callback;
        this.cookie = cookie;
    }

    @Override
    public Drawable doInBackground(Void... params) {
        MediaFile first = PlaylistTasks.firstFileOf(playlist);
        return first == null ? null : AlbumArtTask.loadFrame(context, first.path);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        if (callback != null) {
            callback.onResult(drawable, cookie);
        }
    }
}
