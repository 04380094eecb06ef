package unnamed;

import android.view.View;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A row of the cast subtitle chooser: shows its track on the receiver (the "off" row, id -1,
 * shows none), remembers its language and closes the chooser.
 */
public class TrackClickListener implements View.OnClickListener {
    public final CastTrackSelectionDialog dialog;
    public final MediaTrack track;

    public TrackClickListener(CastTrackSelectionDialog dialog, MediaTrack track) {
        this.dialog = dialog;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        // The "off" row carries id -1; an empty id array turns every track off on the receiver.
        boolean off = track.getId() == -1;
        RemoteMediaClient client = dialog.remoteMediaClient;
        if (client != null) {
            client.setActiveMediaTracks(off ? new long[0] : new long[]{track.getId()});
        }
        // Stored even when there is no client, so the choice outlives the session; "off" stores an
        // empty language.
        CastTrackSelectionDialog.selectedLanguage = off ? "" : track.getLanguage();
        dialog.dismissAllowingStateLoss();
    }
}
