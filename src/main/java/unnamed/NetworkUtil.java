/*
 * Turns the device's Wi-Fi access point on and off and reads its name, key and local address, with
 * a different mechanism chosen by API level. From API 26 it asks WifiManager for a local-only
 * hotspot, and HotspotCallback stores the granted reservation in this object. disableHotspot,
 * getSsid and getPreSharedKey later read that reservation. Below 26 it builds an SSID from the
 * current time, derives the password from that SSID with buildPassword, and drives hidden
 * WifiManager methods through reflection. Most failures are caught and printed, so callers see
 * false, null or an empty string rather than an exception.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NetworkUtil {


    public Context context;
    public HotspotListener listener;
    /**
     * Set by openHotspot to the current time in milliseconds as decimal text; on older APIs its
     * digits feed the generated SSID.
     */
    public String timestamp;
    /**
     * Filled in only by HotspotCallback.onStarted and null until a local-only hotspot has started.
     * While it is null, the API 26 getters return null and disableHotspot falls back to cancelling
     * the request.
     */
    public WifiManager.LocalOnlyHotspotReservation reservation;
    /**
     * Created and registered only by the listener constructor; the one-argument constructor leaves
     * it null.
     */
    public HotspotStateReceiver stateReceiver;

    public NetworkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public NetworkUtil(Context applicationContext, HotspotListener listener) {
        this.context = applicationContext.getApplicationContext();
        this.listener = listener;
        // stateReceiver is always null at this point in a new object, so every instance built this
        // way registers its own receiver.
        if (stateReceiver == null) {
            stateReceiver = new HotspotStateReceiver() {

            };
            stateReceiver.listener = listener;
            IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
            // Registered on the context argument itself, not on the application context stored
            // above, for the access-point state-change broadcast.
            context.registerReceiver(stateReceiver, intentFilter);
        }
    }


    /**
     * 由SSID第7位之后的字符推算AP密码
     */
    public static String buildPassword(String ssid) {
        // Drops the first seven characters, then interleaves characters 0, 2, 4 and 6 of the rest
        // with the decimal sums of neighbouring digits 0+1, 1+2, 2+3 and 3+4. The SSID needs at
        // least fourteen characters, with digits at positions 0 to 4 of the rest, or this throws.
        // For example, the rest "2356894" gives 2, 5, 5, 8, 8, 11, 4, 14, which is "2558811414"; a
        // sum above 9 adds two characters.
        ssid = ssid.substring(7);
        ssid = "" + ssid.charAt(0) + (Integer.parseInt(String.valueOf(ssid.charAt(0))) + Integer.parseInt(String.valueOf(ssid.charAt(1)))) + ssid.charAt(2) +
                (Integer.parseInt(String.valueOf(ssid.charAt(1))) + Integer.parseInt(String.valueOf(ssid.charAt(2)))) + ssid.charAt(4) +
                (Integer.parseInt(String.valueOf(ssid.charAt(2))) + Integer.parseInt(String.valueOf(ssid.charAt(3)))) + ssid.charAt(6) +
                (Integer.parseInt(String.valueOf(ssid.charAt(3))) + Integer.parseInt(String.valueOf(ssid.charAt(4))));
        return ssid;
    }


    /**
     * Reads the hidden access-point state through reflection and reports true only when it reads
     * as enabled. Any throwable, such as a missing method or field, is swallowed and reported as
     * false, so false also means the state could not be read.
     */
    public static boolean isHotspotEnabled(Context context) {

        if (Build.VERSION.SDK_INT >= 26) {
            boolean isEnabled = false;
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);

                // getDeclaredMethod and getDeclaredField look only at members declared on the
                // manager's runtime class. The state is compared against that class's own enabled
                // constant, not a fixed number.
                Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState");
                int actual = (Integer) method.invoke(wifiManager);

                Field field = wifiManager.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED");
                int expected = (Integer) field.get(wifiManager);
                if (actual == expected) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }

            } catch (Throwable ignored) {
            }
            return isEnabled;
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            try {
                Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
                method.setAccessible(true);
                return (Boolean) method.invoke(wifiManager);
            } catch (Throwable ignored) {
            }
            return false;

        }
    }

    /**
     * Stops the access point by the path that matches the API level and prints any failure instead
     * of throwing. On API 26 and later it closes the held reservation, or, if none has been
     * received yet, reflectively cancels the pending local-only request.
     */
    public void disableHotspot() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Log.d("TAG", "====disableHotspotOnO====" + context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (reservation != null) {
                        reservation.close();
                    } else {
                        WifiManager manager = (WifiManager) context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);

                        Method method = manager.getClass().getMethod("cancelLocalOnlyHotspotRequest");
                        method.setAccessible(true);
                        method.invoke(manager);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            WifiManager manager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            try {
                Method method = manager.getClass().getMethod("setWifiApEnabled",
                        WifiConfiguration.class, boolean.class);
                method.setAccessible(true);
                // A null configuration with false only switches the access point off.
                method.invoke(manager, null, false);//关闭AP

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Polls from a runnable on TransferExecutors.executor until the access point reads as off or
     * the attempts run out. It then tells the listener whether it ended off. Both start and end
     * are called from that runnable, not on the caller's thread.
     */
    public void waitUntilHotspotClosed(Activity activity, FinishListener listener) {
        TransferExecutors.executor.execute(new Runnable() {

            protected void startInBackground() {
                if (listener != null)
                    listener.start();
                boolean openState = true;
                int wait = 0;
                // The pre-increment stops at 20, so there are at most 19 checks, each enabled
                // reading followed by a 200 ms sleep, about 3.8 s in total. An interrupted sleep
                // is printed and polling goes on.
                while (openState && ++wait != 20) {
                    openState = isHotspotEnabled(activity);
                    if (openState) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else
                        break;
                }
                // The state is read once more here, so the result reflects the moment after the
                // loop rather than the last reading inside it.
                if (listener != null)
                    listener.end(!isHotspotEnabled(activity));
            }

            @Override
            public void run() {
                startInBackground();
            }
        });
    }


    /**
     * Saves a WPA-PSK configuration with the given SSID and key, then switches the access point on
     * with that same configuration. Both steps go through hidden WifiManager methods, and
     * reflection failures are printed, not thrown.
     */
    public final void createHotspot(String ssid, String password) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiCipher support = WifiCipher.WIFICIPHER_WPA2;

        WifiConfiguration apConfig = new WifiConfiguration();
        apConfig.SSID = ssid;
        apConfig.preSharedKey = password;
        apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        try {
            Method method = manager.getClass().getMethod("setWifiApConfiguration", apConfig.getClass());
            method.setAccessible(true);
            method.invoke(manager, apConfig);
            method = manager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method.setAccessible(true);
            method.invoke(manager, apConfig, true);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the access-point key from the reservation on API 26 and later, which is null until
     * onStarted has run, and otherwise from the saved configuration. On the older path, a missing
     * configuration or a null key gives an empty string, while an exception leaves null, so
     * callers can tell the two apart.
     */
    public String getPreSharedKey() {
        String preSharedKey = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (reservation != null) {
                    preSharedKey = reservation.getWifiConfiguration().preSharedKey;
                }
            }

        } else {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                Method method = manager.getClass().getMethod("getWifiApConfiguration");
                method.setAccessible(true);
                WifiConfiguration config = (WifiConfiguration) method.invoke(manager);
                if (config != null) {
                    // Scans the public fields by name rather than reading preSharedKey directly;
                    // the first match ends the loop.
                    Field[] fields = config.getClass().getFields();//获取热点的配置信息
                    for (Field field : fields) {
                        field.setAccessible(true);
                        if (field.getName().equals("preSharedKey")) {
                            Object object = field.get(config);
                            if (object != null) {
                                preSharedKey = object.toString();
                            } else {
                                preSharedKey = "";
                            }
                            break;
                        }
                    }
                } else {
                    preSharedKey = "";
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return preSharedKey;
    }

    /**
     * Uses the same two sources as getPreSharedKey, but here a missing configuration leaves null
     * instead of an empty string. Only the three reflection exceptions are caught on the older
     * path.
     */
    public String getSsid() {
        String ssid = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (reservation != null) {
                    ssid = reservation.getWifiConfiguration().SSID;
                }
            }
        } else {
            try {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                Method method = manager.getClass().getMethod("getWifiApConfiguration");
                method.setAccessible(true);
                WifiConfiguration config = (WifiConfiguration) method.invoke(manager);
                if (config != null) {
                    Field[] fields = config.getClass().getFields();//获取热点的配置信息
                    for (Field field : fields) {
                        if (field.getName().equals("SSID")) {
                            ssid = field.get(config).toString();
                            break;
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ssid;
    }

    /**
     * Takes, from each network interface, the first IPv4 address that starts with 192.168. on an
     * interface that is up and not loopback, logs each one, and returns one of them. Returns null
     * when none match or when a SocketException occurs.
     */
    public static String getLocalIpAddress() {
        String result = null;
        try {
            String ipv4;
            ArrayList<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
            Set<String> ips = new HashSet<>();
            for (NetworkInterface ni : nilist) {
                ArrayList<InetAddress> ialist = Collections.list(ni.getInetAddresses());
                for (InetAddress address : ialist) {
                    if (address instanceof Inet6Address)
                        continue;

                    ipv4 = address.getHostAddress();
                    // The break ends only the inner loop, so each interface adds at most one
                    // address while later interfaces are still scanned.
                    if (!ni.isLoopback() && ni.isUp() && ipv4.startsWith("192.168.")) {
                        result = address.getHostAddress();
                        ips.add(ipv4);
                        break;
                    }


                }
            }
            for (String ip : ips) {
                AppLog.errorFormat("ips: %s", ip);
            }

            // HashSet order is unspecified, so with two matching interfaces either address may
            // come back, not necessarily the one left in result.
            if (!ips.isEmpty()) {
                return ips.iterator().next();
            }
        } catch (SocketException ex) {
            Log.i("NetworkUtil", "SocketException");
            ex.printStackTrace();
        }
        return result;


    }

    /**
     * Starts the access point. On API 26 and later the system picks the SSID and key, which can be
     * read only after the callback stores the reservation. Older releases get a generated SSID and
     * a derived password.
     */
    public void openHotspot() {

        timestamp = String.valueOf(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 26) {
            startLocalOnlyHotspot2();
        } else {
            String ssid = null;
            String password;
            if (!TextUtils.isEmpty(timestamp)) {
                // Takes characters 1, 2, 4, 5, 7 and 8 of the millisecond text and wraps them in
                // the fixed seven-character prefix and a trailing 4. The timestamp was just set,
                // so this branch always runs. For example, 1234567890123 gives 235689, an SSID
                // ending in 2356894, and the password 2558811414.
                ssid = "" + timestamp.charAt(1) + timestamp.charAt(2) +
                        timestamp.charAt(4) + timestamp.charAt(5) +
                        timestamp.charAt(7) + timestamp.charAt(8);
                WifiCipher support = WifiCipher.WIFICIPHER_WPA2;
                ssid = "MxShare" + ssid + "4";
            }

            // buildPassword depends on that seven-character prefix and on the digits after it.
            password = buildPassword(ssid);
            createHotspot(ssid, password);
        }
    }

    /**
     * Requests a local-only hotspot; success or failure arrives later through HotspotCallback, not
     * through a return value. Any exception, whatever its cause, is only logged with the
     * already-opened message.
     */
    public final void startLocalOnlyHotspot2() {
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // new Handler() binds to the calling thread's Looper, and the callbacks are delivered
            // there. On a thread without a Looper the constructor throws, and the catch below logs
            // it.
            manager.startLocalOnlyHotspot(new HotspotCallback(this, listener), new Handler());
        } catch (Exception e) {
            AppLog.debug("hotspot is already opened");
        }


    }

    /**
     * Receives local-only hotspot events relayed by HotspotCallback, on the handler thread given
     * in startLocalOnlyHotspot2.
     */
    public interface HotspotListener {

        void onStarted2();

        void onStopped2();

        void onFailed2();

    }

    /**
     * Holds the owner and the listener only weakly, so once either has been garbage collected, the
     * events that need it are dropped silently.
     */
    @TargetApi(26)
    public static class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {

        public final WeakReference<NetworkUtil> hostRef;
        public final WeakReference<HotspotListener> listenerRef;

        public HotspotCallback(NetworkUtil host, HotspotListener listener) {
            hostRef = new WeakReference<>(host);
            listenerRef = new WeakReference<HotspotListener>(listener);
        }

        @Override
        public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
            super.onStarted(reservation);
            // The reservation is stored and the listener is told only while the owner is still
            // reachable; if the owner is gone, the listener is not called either.
            final NetworkUtil host = hostRef.get();
            if (host != null) {
                host.reservation = reservation;
                final HotspotListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onStarted2();
                }
            }

        }

        @Override
        public void onStopped() {
            super.onStopped();
            // Stop and failure events need no owner, so they reach the listener whenever it is
            // still reachable.
            final HotspotListener listener = listenerRef.get();
            if (listener != null) {
                listener.onStopped2();
            }
        }

        /**
         * Called when local only hotspot failed to start.
         */
        @Override
        public void onFailed(int reason) {
            super.onFailed(reason);
            final HotspotListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFailed2();
            }
        }
    }


}
