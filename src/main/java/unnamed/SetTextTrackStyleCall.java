/*
 * A RemoteMediaPlayer request that stores a player and a TextTrackStyle. When the cast client runs
 * it, it passes that style on to the player.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SetTextTrackStyleCall extends RemoteMediaPlayer.zzb {

    public final RemoteMediaPlayer player;
    public final TextTrackStyle style;

    public SetTextTrackStyleCall(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, TextTrackStyle textTrackStyle) {
        // zzb is an inner class of RemoteMediaPlayer, so its superclass constructor needs the
        // enclosing player, given here with the qualified super call.
        remoteMediaPlayer.super(googleApiClient);
        player = remoteMediaPlayer;
        style = textTrackStyle;
    }

    @Override
    public final void a(zzn castClient) {
        player.b.zza(c, style);
    }
}
