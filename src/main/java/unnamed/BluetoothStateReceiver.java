package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth was switched on or off: the permission guide's Bluetooth row follows.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    public final PermissionGuideFragment fragment;

    public BluetoothStateReceiver(PermissionGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast can arrive after the fragment has left its activity; the row is then left as
        // it is.
        if (fragment.getActivity() != null) {
            fragment.refreshBluetoothState();
        }
    }
}
