/*
 * Subclass of MediaSessionCompat.a whose constructor ignores its MediaSessionCompat argument.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends MediaSessionCompat.a{

    public MediaSessionCallback(MediaSessionCompat context) {
        super();
    }
}
