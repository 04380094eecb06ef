package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * What opening this device's hotspot needs: the permissions for it, and Wi-Fi, which the hotspot
 * takes over and which is put back afterwards.
 */
public class HotspotUtils {
    /**
     * The request code of the hotspot permissions.
     */
    public static final int REQUEST_CODE = 208;

    /**
     * Fine location is always needed. From API 33 NEARBY_WIFI_DEVICES is needed too, which earlier
     * releases don't define. Each call builds a new array.
     */
    public static String[] permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= 33) {
            list.add(Manifest.permission.NEARBY_WIFI_DEVICES);
        }
        return list.toArray(new String[0]);
    }

    /**
     * True only when every permission of permissions() is granted; a single missing one gives
     * false.
     */
    public static boolean hasPermission(Activity activity) {
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the missing permissions; the listener hears whether they are all granted now.
     */
    public static void checkPermission(Activity activity, FinishListener listener) {
        // The listener always hears start and then end, whether or not a request was made.
        listener.start();
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(activity, permissions(), REQUEST_CODE);
        }
        listener.end(hasPermission(activity));
    }

    /**
     * Opens the hotspot (through the callback) once its permissions are granted.
     */
    public static void openHotspot(Activity activity, FinishListener callback) {
        checkPermission(activity, callback);
    }

    /**
     * True when the system does not let apps open a hotspot (tethering disallowed for this user).
     */
    public static boolean isHotspotRestricted(Activity activity) {
        // A missing UserManager counts as not restricted.
        android.os.UserManager userManager = (android.os.UserManager) activity.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.hasUserRestriction(android.os.UserManager.DISALLOW_CONFIG_TETHERING);
    }

    public static boolean isWifiConnected(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities, for no network or an unknown one, count as not on Wi-Fi.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Turns Wi-Fi back on after the hotspot.
     */
    public static void resetWifi(Activity activity) {
        // The application context is used so the manager does not keep the activity alive.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled is called only when Wi-Fi is off, so a working connection is left alone.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Turns Wi-Fi back on and rejoins the network this device was on.
     */
    public static void reconnect(Context context, int networkId) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // networkId is the WifiManager id of a saved network. true also turns off the other
        // networks, so this one is joined.
        wifiManager.enableNetwork(networkId, true);
    }
}
