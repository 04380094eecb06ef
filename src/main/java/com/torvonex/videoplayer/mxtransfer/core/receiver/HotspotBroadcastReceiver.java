/*
 * Abstract receiver that turns hotspot state broadcasts into two callbacks. Other actions and
 * other states are ignored, including a missing wifi_state extra, which defaults to 0.
 */
package com.torvonex.videoplayer.mxtransfer.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 热点状态广播接收器
 */

public abstract class HotspotBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "HotspotBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
            // state compared modulo 10: 3 means enabled, 1 means disabled
            int apState = intent.getIntExtra("wifi_state", 0) % 10;
            if (3 == apState) {
                onHotspotEnabled();
            } else if (1 == apState) {
                onHotspotDisabled();
            }
        }

    }

    public abstract void onHotspotEnabled();

    public abstract void onHotspotDisabled();

}
