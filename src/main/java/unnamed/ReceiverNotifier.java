package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Sets this device's Bluetooth name (the permission guide puts the user's name back when it
 * closes) and watches until the adapter reports the new name.
 */
public class ReceiverNotifier {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String pendingName;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra(BluetoothAdapter.EXTRA_LOCAL_NAME);
            // Only the name that was asked for ends the wait; any other name change is ignored.
            if (name != null && name.equals(pendingName)) {
                pendingName = null;
                // This drops the pending retry, because the adapter already took the name.
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    public ReceiverNotifier(Context context) {
        // The application context keeps the registered receiver from holding an activity.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));
    }

    /**
     * Sets the name now; when retry is set and the adapter has not taken it within a second
     * (it is still turning on), sets it again.
     */
    public void setBluetoothName(final String name, boolean retry) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter or no name, nothing is set, and any earlier pending name is
        // kept.
        if (adapter == null || TextUtils.isEmpty(name)) {
            return;
        }
        pendingName = name;
        adapter.setName(name);
        if (retry) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pendingName != null) {
                        // This sets pendingName rather than name, so a name from a later call wins
                        // if one came in between.
                        adapter.setName(pendingName);
                    }
                }
            }, 1000L);
        }
    }
}
