/*
 * Forwards media-session prepare commands to the wrapped navigation callback. A plain prepare
 * resets it, while media-ID, search and URI prepares open the path, replace it, or open the URI,
 * passing the extras bundle along.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Callbacks for the media session to respond to commands from controllers.
 *
 */
public class PlayerSessionCallback<T  extends NavigationListener> extends SessionCallbackProxy<T> {



    public PlayerSessionCallback(T naivgator) {
        super(naivgator);
    }


    @Override
    public void onPrepare() {
        (callback).reset();
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle bundle) {
        // ensureClassLoader runs first so that parcelable extras in the bundle unpack with the
        // right class loader.
        MediaSessionCompat.ensureClassLoader(bundle);
        (callback).openPath(mediaId, bundle);
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle bundle) {
        MediaSessionCompat.ensureClassLoader(bundle);
        (callback).replacePath(query, bundle);
    }

   @Override
    public void onPrepareFromUri(Uri uri, Bundle bundle) {
        MediaSessionCompat.ensureClassLoader(bundle);
        (callback).openUri(uri, bundle);
    }





}
