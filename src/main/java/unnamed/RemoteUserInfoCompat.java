/*
 * Wraps the platform MediaSessionManager.RemoteUserInfo so that equality and hashing come from the
 * wrapped object. Two wrappers are equal when their platform objects are equal, and the hash is
 * computed from that same single object, so equal wrappers hash alike.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoCompat implements RemoteUserInfoProvider {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserInfoCompat(String packageName, int pid, int uid) {
        this.remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo platformUserInfo) {
        this.remoteUserInfo = platformUserInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserInfoCompat)) {
            return false;
        }
        return this.remoteUserInfo.equals(((RemoteUserInfoCompat) obj).remoteUserInfo);
    }

    @Override
    public int hashCode() {
        return DocumentQueryUtils.hash(new Object[]{this.remoteUserInfo});
    }
}
