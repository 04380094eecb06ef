package unnamed;

import com.torvonex.videoplayer.mxtransfer.core.next.ControlMessage;

/**
 * Runs on the receiver hub's handler with the sender's name and id: keeps them and tells the
 * listeners the sender's name.
 */
public class UserInfoTask implements Runnable {
    public final FileSendManager owner;
    public final ControlMessage.UserInfoMessage info;

    public UserInfoTask(FileSendManager owner, ControlMessage.UserInfoMessage info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // Once the hub has stopped, a late message changes nothing and no listener hears it.
        if (owner.stopped) {
            return;
        }
        owner.deviceName = info.getName();
        owner.userUuid = info.getId();
        // Set before the listeners run, so they already see the hub as connected.
        owner.connected = true;
        for (FileSendManager.SendListener listener : (java.util.List<FileSendManager.SendListener>) FileSendManager.copyListeners(owner)) {
            listener.onMessage(owner.deviceName);
        }
    }
}
