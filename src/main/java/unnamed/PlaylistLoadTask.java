package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.torvonex.media.directory.MediaFile;

import java.util.List;

/**
 * An {@link AsyncTask} to asynchronously load playlist files and start playback
 * on UI thread.
 */
public final class PlaylistLoadTask extends AsyncTask<Void, Void, List<MediaFile>> {

    public final Playlist playlist;
    public final Context context;

    /**
     * Constructor
     *
     * @param playlist  the playlist to load
     * @param context the context used to start playback
     */
    public PlaylistLoadTask(Playlist playlist, Context context) {
        super();
        this.playlist = playlist;
        this.context = context;
    }

    @Override
    public List<MediaFile> doInBackground(Void... unused) {
        List<MediaFile> files = null;
        try {
            // Any failure is printed and leaves files null, and that null is still handed to
            // playback.
            files = PlaylistDatabase.getInstance().getPlaylistFiles(playlist.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    @Override
    public void onPostExecute(List<MediaFile> result) {
        super.onPostExecute(result);
        // Runs on the UI thread; playback starts at index 0 of the loaded files.
        AppUtils.playPlaylist(context, result, 0);
    }
}
