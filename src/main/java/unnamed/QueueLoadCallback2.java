/*
 * Holds a queue of media items and custom JSON, bound through a qualified super call to a
 * RemoteMediaPlayer and a GoogleApiClient. On a, it submits them through the player's b.zza,
 * together with the inherited field c and the fixed arguments 0, -1L, 0 and null.
 */
package unnamed;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class QueueLoadCallback2 extends RemoteMediaPlayer.zzb {

  public final RemoteMediaPlayer player;

  public final MediaQueueItem[] queueItems;

  public final JSONObject requestData;

  public QueueLoadCallback2(RemoteMediaPlayer paramRemoteMediaPlayer,
                           GoogleApiClient paramGoogleApiClient,
                           MediaQueueItem[] paramArrayOfMediaQueueItem,
                           JSONObject paramJSONObject) {
    paramRemoteMediaPlayer.super(paramGoogleApiClient);
    this.player = paramRemoteMediaPlayer;
    this.queueItems = paramArrayOfMediaQueueItem;
    this.requestData = paramJSONObject;
  }

  @Override
  public final void a(zzn paramzzn) {
    player.b.zza(c, 0, -1L, queueItems, 0, null, requestData);
  }
}
