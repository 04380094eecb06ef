/*
 * Pending RemoteMediaPlayer request carrying a volume and custom JSON; when a runs, it forwards
 * them with the inherited c to player.b.zza.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class SetMediaVolumeCall extends RemoteMediaPlayer.zzb {

    public final RemoteMediaPlayer player;
    public final double volume;
    public final JSONObject customData;

    public SetMediaVolumeCall(RemoteMediaPlayer player, GoogleApiClient googleApiClient, double volume, JSONObject customData) {
        // Qualified superclass call binding this inner-class subclass to its enclosing
        // RemoteMediaPlayer.
        player.super(googleApiClient);
        this.player = player;
        this.volume = volume;
        this.customData = customData;
    }

    @Override
    public final void a(zzn client) {
        // The volume is passed on as given, with no range check here.
        this.player.b.zza(this.c, this.volume, this.customData);
    }
}
