/*
 * Finish listener that, after a successful end, reconnects through HotspotUtils using the
 * fragment's networkId, read when end runs; start does nothing.
 */
package unnamed;

import android.content.Context;

public class TransferCallback2 implements FinishListener {
    public final PermissionGuideFragment task;
    public final Context context;

    public TransferCallback2(PermissionGuideFragment task, Context context) {

        this.task = task;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void end(boolean success) {
        if (success) {
            HotspotUtils.reconnect(context, this.task.networkId);
        }
    }
}
