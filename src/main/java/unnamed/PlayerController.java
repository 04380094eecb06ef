package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.torvonex.media.FFPlayer;

import java.io.IOException;

/**
 * One media item loaded into the engine: its uri, the engine playing it and the item's metadata.
 */
public class PlayerController {
    public final Uri uri;
    public final FFPlayer player;
    public MediaMetadataSource source;

    public PlayerController(Context context, Uri uri, Bundle login, SubtitlePlayer.PlayerListener listener) throws IOException {
        this.uri = uri;
        this.player = new FFPlayer(context, uri, login, listener);
    }

    public FFPlayer getPlayer() {
        return player;
    }

    /** The engine is the session of the item's audio effects. */
    public AudioEffectsSession getAudioSession() {
        return player;
    }

    public MediaMetadataSource getSource() {
        if (source == null) {
            source = new MediaMetadataSource(uri);
        }
        return source;
    }

    public void release() {
        player.close();
    }
}
