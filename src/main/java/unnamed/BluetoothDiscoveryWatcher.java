/*
 * Watches a Bluetooth discovery session and reports to the callback, which every report casts to
 * DiscoveryResultHandler. stateReceiver reports a finish with FALSE, deviceNameReceiver forwards
 * device names, and checkTimeout polls until the time limit and then reports a finish with TRUE.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

public class BluetoothDiscoveryWatcher {
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public boolean discovering;
    /**
     * Compared with SystemClock.elapsedRealtime, so it must come from that clock. Left at 0 it
     * counts from boot, and the first check reports a timeout once the device has been up a
     * minute.
     */
    public long startTime;
    public Callback callback;
    /**
     * Bound to the main looper, so repeat checks run on the main thread whatever thread first
     * called checkTimeout.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothDiscoveryWatcher(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reports onDiscoveryFinished(FALSE) for every broadcast it gets without reading the intent,
     * so which actions reach it depends only on how it is registered.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((DiscoveryResultHandler) callback).onDiscoveryFinished(Boolean.FALSE);

        }
    };
    public BroadcastReceiver deviceNameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The name is forwarded as is, and it is null when the broadcast carries no such
            // extra.
            String stringExtra = intent.getStringExtra("android.bluetooth.device.extra.NAME");
            ((DiscoveryResultHandler) callback).onDeviceName(stringExtra);
        }
    };

    // Reports a timeout once 60 seconds have passed since startTime, otherwise checks again in 5 seconds.
    public final void checkTimeout() {
        long currentTime = SystemClock.elapsedRealtime();
        Log.d("dd", "currentTime-------" + startTime + "----" + currentTime + "----" + (currentTime - startTime));
        if (currentTime - startTime >= 60 * 1000) {
            // Clearing all pending work on this handler first keeps any already posted check from
            // running after the finish is reported.
            handler.removeCallbacksAndMessages(null);
            ((DiscoveryResultHandler) callback).onDiscoveryFinished(Boolean.TRUE);
        } else {
            // Example: 12 seconds after startTime the difference is 12000, below 60000, so another
            // check is posted for 5 seconds later. The timeout can thus be reported up to 5
            // seconds past the 60-second mark.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkTimeout();
                }
            }, 5000);
        }
    }


    /**
     * Marker type only. Because the callback is cast to DiscoveryResultHandler, an object that
     * does not implement it throws ClassCastException at the first report.
     */
    public interface Callback {
    }
}
