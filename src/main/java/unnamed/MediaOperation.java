package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.cast.zzcw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Media operation tied to an enclosing RemoteMediaPlayer through inner-class construction,
 * carrying an item id, a position and custom JSON data. When RemoteMediaPlayer.a returns -1 for
 * the item id, a() finishes at once with a zzcw result wrapping status code 0. Otherwise it passes
 * the id, position and custom data to player.b.zza.
 */
public final class MediaOperation extends RemoteMediaPlayer.zzb {
   public final RemoteMediaPlayer player;
   public final int itemId;
   public final long position;
   public final JSONObject customData;

   public MediaOperation(RemoteMediaPlayer outerClass, GoogleApiClient apiClient, int itemId, long position, JSONObject customData) {
      // Binds this inner-class instance to outerClass before the fields are set.
      outerClass.super(apiClient);
      this.player = outerClass;
      this.itemId = itemId;
      this.position = position;
      this.customData = customData;
   }

   @Override
   public final void a(zzn zzn) {
      int itemIndex = RemoteMediaPlayer.a(this.player, this.itemId);
      // Only this branch sets a result here; the other branch leaves completion to the call it
      // issues.
      if (itemIndex == -1) {
         Status status = new Status(0);
         this.setResult(new zzcw(status));
      } else {
         this.player.b.zza(c, this.itemId, this.position, null, 0, null, this.customData);
      }
   }
}
