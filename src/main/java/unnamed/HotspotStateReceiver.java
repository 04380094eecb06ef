/*
 * Listens for hotspot state broadcasts and reports enabled and disabled transitions to an optional
 * listener, only on API levels below 26. Other actions and states are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

public abstract class HotspotStateReceiver extends BroadcastReceiver {
    public static final String TAG = HotspotStateReceiver.class.getSimpleName();
    public NetworkUtil.HotspotListener listener;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
            // hotspot states are reported as 10 + the matching Wi-Fi state
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) % 10;
            // With the extra at 13 the remainder is 3, WIFI_STATE_ENABLED; 11 gives 1,
            // WIFI_STATE_DISABLED; a missing extra defaults to 0 and matches neither branch.
            if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
                Log.i(TAG, "MxTransferService######>>>HotspotBroadcastReceiver----");
                // The listener is called only below API 26.
                NetworkUtil.HotspotListener stackListener = this.listener;
                if (stackListener!= null && Build.VERSION.SDK_INT < 26)
                    stackListener.onStarted2();
            } else if (WifiManager.WIFI_STATE_DISABLED == wifiState) {
                NetworkUtil.HotspotListener stackListener = this.listener;
                if (stackListener!= null && Build.VERSION.SDK_INT < 26)
                    stackListener.onStopped2();
            }
        }
    }


}
