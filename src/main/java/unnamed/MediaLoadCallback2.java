/*
 * Cast remote-player callback built as an inner subclass of the given RemoteMediaPlayer through
 * the qualified super call; when a runs, it passes its inherited c and the stored mediaIds to
 * player.b.zza.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

public final class MediaLoadCallback2 extends RemoteMediaPlayer.zzb {
    public final long[] mediaIds;

    public final RemoteMediaPlayer player;

    public MediaLoadCallback2(RemoteMediaPlayer player, GoogleApiClient client, long[] mediaIds) {
        player.super(client);
        this.player = player;
        this.mediaIds = mediaIds;
    }

    @Override
    public final void a(zzn mQueueUpdateMediaById) {
        player.b.zza(c, this.mediaIds);
    }
}
