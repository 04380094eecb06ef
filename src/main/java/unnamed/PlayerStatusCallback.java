/*
 * RemoteMediaPlayer.zzb subclass tied to one player and API client. Its override of a passes the
 * inherited c field to zzb on the player's b field and does not use its castClient argument.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

public final class PlayerStatusCallback extends RemoteMediaPlayer.zzb {
    public final RemoteMediaPlayer player;

    public PlayerStatusCallback(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient) {
        // zzb is an inner class of RemoteMediaPlayer, so its superclass constructor is called on
        // the player as the explicit outer instance.
        remoteMediaPlayer.super(googleApiClient);
        this.player = remoteMediaPlayer;
    }

    @Override
    public final void a(zzn castClient) {
        this.player.b.zzb(c);
    }
}
