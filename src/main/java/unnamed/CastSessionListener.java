/*
 * Callbacks for a Cast session starting, connecting and disconnecting; disconnection also passes
 * an int.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastSession;

public interface CastSessionListener {
    void onSessionStarting(CastSession session);

    void onSessionConnected(CastSession session);

    void onSessionDisconnected(CastSession session, int i);
}
