/*
 * Cast request holding a player, mode and JSON data; when run it forwards the mode as an Integer
 * and the data, plus fixed 0, -1L and null arguments, through the player.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class RemoteMediaRequest2 extends RemoteMediaPlayer.zzb {
   public final int mode;
   public final RemoteMediaPlayer player;
   public final JSONObject data;

   public RemoteMediaRequest2(RemoteMediaPlayer player, GoogleApiClient client, int mode, JSONObject data) {
      // zzb is an inner class, so its constructor must be bound to the enclosing player.
      player.super(client);
      this.player = player;
      this.mode = mode;
      this.data = data;
   }

   @Override
   public final void a(zzn impl) {
      this.player.b.zza(this.c, 0, -1L, null, 0, Integer.valueOf(this.mode), this.data);
   }
}
