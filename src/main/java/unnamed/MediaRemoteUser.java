/*
 * Wraps the identity of a media session's remote controller (package name, pid, uid) in an
 * implementation chosen by platform level: RemoteUserInfoCompat on Android P and later,
 * LegacyRemoteUserInfo before that. equals and hashCode delegate to that wrapped object.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class MediaRemoteUser {
    public RemoteUserImpl impl;

    public MediaRemoteUser(String packageName, int pid, int uid) {
        this.impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? new RemoteUserInfoCompat(packageName, pid, uid)
                    : new LegacyRemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Always uses RemoteUserInfoCompat, since the framework RemoteUserInfo type exists only from
     * Android P onward.
     */
    public MediaRemoteUser(MediaSessionManager.RemoteUserInfo userInfo) {
        this.impl = new RemoteUserInfoCompat(userInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaRemoteUser)) {
            return false;
        }
        return impl.equals(((MediaRemoteUser) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
