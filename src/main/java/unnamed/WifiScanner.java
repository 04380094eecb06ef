package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.List;

/**
 * Scans for Wi-Fi networks every few seconds and hands each set of results to the listener.
 */
public class WifiScanner {
    public interface Listener {
        void onScanResult(List<ScanResult> scanResults);
    }

    public final Context context;
    public final Listener listener;
    public final WifiManager wifiManager;
    /**
     * Handler() binds to the looper of the constructing thread, so the scanner must be built on a
     * looper thread; scanTask runs there.
     */
    public final Handler handler = new Handler();
    public boolean started;

    /**
     * Passes on whatever results the system holds when it announces new ones, so repeated or stale
     * lists can arrive.
     */
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onScanResult(wifiManager.getScanResults());
        }
    };

    /**
     * Re-posts itself, so a scan is requested every 3 seconds until stop() removes it. The
     * interval counts from each request, not from the results.
     */
    public final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            wifiManager.startScan();
            handler.postDelayed(this, 3000L);
        }
    };

    public WifiScanner(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * started keeps the receiver from being registered twice and scanTask from being posted twice.
     * stop() undoes both.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        context.registerReceiver(resultReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        handler.post(scanTask);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        // The loop is halted before the receiver goes, so no scan is requested that nobody hears.
        handler.removeCallbacks(scanTask);
        context.unregisterReceiver(resultReceiver);
    }
}
