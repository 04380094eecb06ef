/*
 * Wraps an autoplay flag and JSON custom data in a RemoteMediaPlayer.zzb built for a given
 * GoogleApiClient. When a is invoked, the stored values and the inherited field c go to zza on the
 * enclosing player's field b.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class PlayerCustomDataCallback extends RemoteMediaPlayer.zzb
{
    /**
     * Kept so that a can reach the player's b after construction.
     */
    public final RemoteMediaPlayer mediaPlayer;
    public final boolean autoplay;
    public final JSONObject customData;
    
    public PlayerCustomDataCallback(RemoteMediaPlayer mediaPlayer, GoogleApiClient googleApiClient, boolean autoplay, JSONObject customData) {
        // zzb is an inner class of RemoteMediaPlayer, so the enclosing player is passed explicitly
        mediaPlayer.super(googleApiClient);
        this.mediaPlayer = mediaPlayer;
        this.autoplay = autoplay;
        this.customData = customData;
    }
    
    @Override
    public final void a(zzn zzn) {
        // The zzn argument is not read; only the constructor's values and the inherited c are
        // passed on.
        this.mediaPlayer.b.zza(this.c, this.autoplay, this.customData);
    }
}
