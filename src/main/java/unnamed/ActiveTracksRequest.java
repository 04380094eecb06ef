/*
 * Request object tied to a RemoteMediaPlayer that stores track ids and a JSON custom-data object;
 * its a method passes both, with the inherited c, to zza on the player's b.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class ActiveTracksRequest extends RemoteMediaPlayer.zzb {
    public final RemoteMediaPlayer player;
    public final int[] trackIds;
    public final JSONObject customData;

    public ActiveTracksRequest(RemoteMediaPlayer player, GoogleApiClient client, int[] trackIds, JSONObject customData) {
        // zzb is an inner class of RemoteMediaPlayer, so the enclosing player instance has to
        // qualify the super call.
        player.super(client);
        this.player = player;
        this.trackIds = trackIds;
        this.customData = customData;
    }

    @Override
    public final void a(zzn client) {
        player.b.zza(c, trackIds, customData);
    }
}
