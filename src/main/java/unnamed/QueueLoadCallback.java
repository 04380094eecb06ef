/*
 * Captures one queue item, a start index, a position and custom data, and when a(zzn) runs
 * forwards them to player.b.zza with the item wrapped in a single-element array and 0 for two int
 * arguments.
 */
package unnamed;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class QueueLoadCallback extends RemoteMediaPlayer.zzb {
  public QueueLoadCallback(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem queueItem, int startIndex, long payload, JSONObject type) {
    // The superclass is an inner class of RemoteMediaPlayer, so player must be given as its
    // enclosing instance.
    player.super(googleApiClient);
    this.player = player;
    this.queueItem = queueItem;
    this.startIndex = startIndex;
    this.position = payload;
    this.customData = type;
  }
  public final RemoteMediaPlayer player;
  public final MediaQueueItem queueItem;
  public final int startIndex;
  public final long position;
  public final JSONObject customData;
  @Override
public final void a(zzn status)
  {
    player.b.zza(c, new MediaQueueItem[] { queueItem }, startIndex, 0, 0, position, customData);
  }
}
