package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Turns Wi-Fi on when it is off and calls back on the UI thread once it is on (or after about
 * three seconds of waiting).
 */
public class WifiEnabler {
    public interface Callback {
        void onEnabled();
    }

    /**
     * Calls back at once on the caller's thread when Wi-Fi is already on, and later on the UI
     * thread otherwise. A null activity gets no callback at all.
     */
    public static void ensureEnabled(final Activity activity, final Callback callback) {
        if (activity == null) {
            return;
        }
        final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            callback.onEnabled();
            return;
        }
        wifiManager.setWifiEnabled(true);
        TransferExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // At most 15 polls 200 ms apart, about three seconds. The callback runs whether or
                // not Wi-Fi came on, and an interrupt cuts the wait short.
                for (int i = 0; i < 15 && !wifiManager.isWifiEnabled(); i++) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onEnabled();
                    }
                });
            }
        });
    }
}
