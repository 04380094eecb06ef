/*
 * Unless the owner has stopped, stores the peer's name from a user-info message on the owner, then
 * passes that name to each listener returned by owner.copyListeners.
 */
package unnamed;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

public class UserNameUpdateTask implements Runnable {

    public final ControlMessage.UserInfoMessage info;
    public final DownloadManager owner;

    public UserNameUpdateTask(DownloadManager owner, ControlMessage.UserInfoMessage info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if ( owner.stopped )
            return;
        owner.remoteName = info.getName();
        for (DownloadManager.DownloadListener listener : owner.copyListeners())
            listener.onPeerMessage(owner.remoteName);
    }
}
