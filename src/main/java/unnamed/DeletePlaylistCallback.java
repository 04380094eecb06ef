package unnamed;

import android.view.View;

/**
 * OK of the delete-playlist confirmation.
 */
public class DeletePlaylistCallback implements View.OnClickListener {
    public final Playlist playlist;

    public DeletePlaylistCallback(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        PlaylistTasks.deletePlaylist(playlist);
    }
}
