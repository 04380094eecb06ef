/*
 * Remote media player callback bound to a player and a JSON request. When run with a zzn, it
 * passes the inherited field c and the request to zzb on the player's b field.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class MediaLoadCallback extends RemoteMediaPlayer.zzb {
	public final        RemoteMediaPlayer player;
	public final        JSONObject        request;

	public MediaLoadCallback(RemoteMediaPlayer player, GoogleApiClient client, JSONObject request){
		// The superclass is an inner class, so the enclosing RemoteMediaPlayer is supplied
		// explicitly along with the client.
		player.super(client);
		this.player = player;
		this.request = request;
	}

	@Override
	public final void a(zzn connection) {
		player.b.zzb(c, request);
	}
}
