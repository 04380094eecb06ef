package com.torvonex.videoplayer.pro;

import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's Wi-Fi hotspot, which Robolectric does not shadow: a local-only
 * hotspot request starts one with the given name and passphrase at once, and the hotspot state
 * follows it.
 */
@Implements(WifiManager.class)
public class TransferHotspotShadow extends ShadowWifiManager {
    /**
     * These are public and static, so tests can build the expected QR code text from the same
     * values.
     */
    public static String ssid = "MxShare1234564";
    public static String passphrase = "12345678";
    public static boolean enabled;

    @RealObject
    private WifiManager realManager;

    @Implementation
    protected void startLocalOnlyHotspot(final WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
        SoftApConfiguration config = new SoftApConfiguration.Builder()
                .setSsid(ssid)
                .setPassphrase(passphrase, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
                .build();
        // The reservation has no public constructor, so it is created by reflection.
        final WifiManager.LocalOnlyHotspotReservation reservation = ReflectionHelpers.callConstructor(
                WifiManager.LocalOnlyHotspotReservation.class,
                ClassParameter.from(WifiManager.class, realManager),
                ClassParameter.from(SoftApConfiguration.class, config));
        // This is set before the callback runs, so getWifiApState reports enabled as soon as the
        // request returns.
        enabled = true;
        (handler != null ? handler : new Handler()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStarted(reservation);
            }
        });
    }

    @Implementation
    protected int getWifiApState() {
        return enabled ? WifiManager.WIFI_AP_STATE_ENABLED : WifiManager.WIFI_AP_STATE_DISABLED;
    }

    @Implementation
    protected void cancelLocalOnlyHotspotRequest() {
        // The static state outlives a test, so TransferScreenTest resets it before each one.
        enabled = false;
    }
}
