package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Joins the receiver's Wi-Fi network (hotspot) and reports when the receiver can be reached:
 * with its address when the QR code gave one, else with an empty address (found by UDP then).
 */
public class ReceiverConnector {
    public interface Listener {
        void onAutoConnectFailed(Throwable t);

        void onConnectFailed(Throwable t);

        void onConnected(String serverIp, int serverPort);

        void onWifiDisconnected();
    }

    public final ExecutorService executor;
    /**
     * Copy-on-write, so the main thread can iterate the listeners while release clears them on
     * another thread.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Allows only one automatic join at a time; it is cleared when a join finishes.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Volatile: release sets it on one thread, and the executor's wait loop reads it.
     */
    public volatile boolean cancelled;
    public String ssid;
    public String password;
    public WifiCipher netType = WifiCipher.WIFICIPHER_WPA2;
    public ScanResult scanResult;
    public long connectStartTime;
    public BroadcastReceiver disconnectReceiver;
    public final Context context = AppContext.context;
    /**
     * Listeners are told on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Joins the scanned network: open networks directly, others need a password first.
     */
    public final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            // A protected network with no password cannot be joined automatically. The failure is
            // reported instead, so a password can be asked for.
            if (netType != WifiCipher.WIFICIPHER_NOPASS && TextUtils.isEmpty(password)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : listeners) {
                            listener.onAutoConnectFailed(new IllegalStateException("password needed for " + ssid));
                        }
                    }
                });
                return;
            }
            // If a join is already pending, a second run does nothing.
            if (connecting.compareAndSet(false, true)) {
                joinNetwork(ssid, password, false);
            }
        }
    };

    public ReceiverConnector(ExecutorService executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void connectWithPassword(String password) {
        this.password = password;
        cancelled = false;
        connectStartTime = SystemClock.elapsedRealtime();
        // Set without compareAndSet, so a manual join goes ahead even while an automatic one is
        // pending.
        connecting.set(true);
        joinNetwork(ssid, password, true);
    }

    public void connectWithInfo(final String ssid, final String password, final String ip, final int port, int type) {
        this.ssid = ssid;
        this.password = password;
        // type is an ordinal read from the QR code; a value outside the enum throws
        // ArrayIndexOutOfBoundsException here.
        this.netType = WifiCipher.values()[type];
        cancelled = false;
        connectStartTime = SystemClock.elapsedRealtime();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean joined = waitForNetwork(ssid, password);
                // After release nobody is told; the result of the join is dropped.
                if (cancelled) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : listeners) {
                            if (joined) {
                                // The QR code gave the receiver's address, so it is reported at
                                // once.
                                listener.onConnected(ip, port);
                            } else {
                                listener.onConnectFailed(new IllegalStateException("cannot join " + ssid));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins the network and reports it (with no address yet: the receiver announces it on UDP).
     * A failed join is reported as a failed manual connect when byPassword, else as a failed
     * automatic one.
     */
    public void joinNetwork(final String ssid, final String password, final boolean byPassword) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean joined = waitForNetwork(ssid, password);
                // Cleared before the cancel check, so a later join can still start after a
                // cancelled one.
                connecting.set(false);
                if (cancelled) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : listeners) {
                            if (joined) {
                                // An empty address and port 0 mean the receiver must be found by
                                // UDP.
                                listener.onConnected("", 0);
                            } else if (byPassword) {
                                listener.onConnectFailed(new IllegalStateException("cannot join " + ssid));
                            } else {
                                listener.onAutoConnectFailed(new IllegalStateException("cannot join " + ssid));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * True once this device is on the network (at most 15 s after asking to join it).
     */
    public boolean waitForNetwork(String ssid, String password) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!isOn(wifiManager, ssid)) {
            WifiConfiguration config = new WifiConfiguration();
            // Wi-Fi configurations and getSSID both use the network name in double quotes.
            config.SSID = "\"" + ssid + "\"";
            // An empty password falls back to an open network, whatever netType says.
            if (netType == WifiCipher.WIFICIPHER_NOPASS || TextUtils.isEmpty(password)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (netType == WifiCipher.WIFICIPHER_WEP) {
                // A WEP key in double quotes is taken as ASCII text, not hex.
                config.wepKeys[0] = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            // addNetwork returns -1 on failure; the wait below then runs to its limit and reports
            // not joined.
            int networkId = wifiManager.addNetwork(config);
            wifiManager.enableNetwork(networkId, true);
            // 75 waits of 200 ms give at most 15 s. The loop stops early when the join is
            // cancelled or the network is joined.
            for (int i = 0; i < 75 && !cancelled && !isOn(wifiManager, ssid); i++) {
                // a real wait (SystemClock.sleep is not one under a test clock)
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    // On interrupt, stop waiting and report whatever state the network is in now.
                    break;
                }
            }
        }
        boolean joined = !cancelled && isOn(wifiManager, ssid);
        // Registered once per connector; release unregisters it.
        if (joined && disconnectReceiver == null) {
            watchDisconnect();
        }
        return joined;
    }

    public static boolean isOn(WifiManager wifiManager, String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // getSSID returns the name in quotes, so the comparison adds quotes too.
        return info != null && ("\"" + ssid + "\"").equals(info.getSSID());
    }

    public void watchDisconnect() {
        disconnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registering delivers the last sticky state at once, and that old state must not
                // count as a disconnect.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                    // Receivers registered without a handler run on the main thread, so listeners
                    // are told there too.
                    for (Listener listener : listeners) {
                        listener.onWifiDisconnected();
                    }
                }
            }
        };
        context.registerReceiver(disconnectReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    public void release() {
        // Cancel first, so pending joins stop waiting and report to nobody.
        cancelled = true;
        listeners.clear();
        if (disconnectReceiver != null) {
            context.unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }
}
