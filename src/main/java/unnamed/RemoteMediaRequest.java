/*
 * Remote media player request that, when run, passes the inherited field c and its stored JSON
 * data to player.b.zzc.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class RemoteMediaRequest extends RemoteMediaPlayer.zzb {
   public final RemoteMediaPlayer player;
   public final JSONObject data;

   public RemoteMediaRequest(RemoteMediaPlayer player, GoogleApiClient client, JSONObject data) {
      // The qualified super call binds this inner-class request to the given player and client.
      player.super(client);
      this.player = player;
      this.data = data;
   }

   @Override
   public final void a(zzn zzn) {
      this.player.b.zzc(this.c, this.data);
   }
}
