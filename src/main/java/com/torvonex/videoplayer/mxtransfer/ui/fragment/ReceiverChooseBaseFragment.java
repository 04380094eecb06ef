/*
 * Lets the receiver start a connection from a scan or from a chosen SSID. The bottom tip button
 * opens the scanner, onActivityResult splits the scanned text into fields, and connectBySsid
 * builds arguments from an SSID, both ending in TransferUtils.showConnectingFragment.
 * prepareConnection is an empty hook run before a scan-based or plain-SSID connection, so
 * subclasses can prepare first. A partial wake lock is taken briefly in onCreate and released in
 * onDestroy when still held.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torvonex.app.Apps;
import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;

import unnamed.AnalyticsTargets;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsEvent;
import unnamed.BaseFragment;
import unnamed.DownloadManager;
import unnamed.NetworkUtil;
import unnamed.TransferUtils;
import unnamed.ViewIds2;

/**
 * Receiver-side entry: starts a connection from a scanned QR code or from a chosen SSID, and tears
 * down the shared DownloadManager (the sender's session) when destroyed.
 */
public class ReceiverChooseBaseFragment extends BaseFragment{
    public static final String logTag = "ReceiverChooseBaseFragment";

    protected TextView bottomTipButton;
    /**
     * Acquired with a 1000 ms timeout, so the system releases it on its own after one second.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Set to 1 by a scan-based connection and 2 by a plain SSID connection; prefixed SSIDs leave
     * it unchanged.
     */
    private int connectionType;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerManager powerManager = (PowerManager) Apps.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);
        wakeLock.acquire(1000);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the scanner launched from initViews; a cancelled scan or any other
        // code is ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String discoverProtocal = data.getStringExtra("codedContent");
                // An empty scan result is logged and ignored.
                if (TextUtils.isEmpty(discoverProtocal)) {
                    Log.d(logTag, "connectByQrcode-------discoverProtocal is null");
                    return;
                }

                // The hook and connectionType run before the field count is checked, so content
                // with the wrong number of fields still counts as a scan-based attempt.
                prepareConnection();
                connectionType = 1;
                // the scanned content holds five '#'-separated connection fields
                String[] connectUnits = discoverProtocal.split("#");
                // Any other field count is ignored with no feedback; fields 3 and 4 must be
                // integers, or the content is ignored.
                if (connectUnits.length == 5) {
                    try {
                        // Fields 0 to 2 pass as strings and 3 and 4 as integers, e.g. a#b#c#1#0
                        // gives a, b, c, 1 and 0.
                        TransferUtils.showConnectingFragment(getActivity(), connectUnits[0], connectUnits[1], connectUnits[2],
                                Integer.valueOf(connectUnits[3]), Integer.valueOf(connectUnits[4]));
                    } catch (NumberFormatException e) {
                        Log.d(logTag, "connectByQrcode-------invalid numeric fields");
                    }
                }
            }
        }
    }

    /**
     * The scanner is started from the fragment, so its result returns to this fragment's
     * onActivityResult with code 0.
     */
    protected void initViews() {
        bottomTipButton = (TextView) rootView.findViewById(ViewIds2.bottom_tip_btn);
        bottomTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 0);
                AnalyticsTracker.track(new AnalyticsEvent("shareQRScanClicked", AnalyticsTargets.share));
            }
        });
    }

    protected void prepareConnection() {

    }

    /**
     * SSIDs starting with the prefix get a password built by NetworkUtil.buildPassword and pass
     * their last character as the final integer, e.g. an SSID ending in 1 passes 1; that character
     * must be a digit, or parseInt throws. Other SSIDs pass no password and zeros.
     */
    protected final void connectBySsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            Log.d(logTag, "connectByDirect-------ssid is null");
        }

        if (ssid.startsWith("MxShare")) {
            String pwd = NetworkUtil.buildPassword(ssid);
            int isSender = Integer.parseInt(ssid.substring(ssid.length() - 1));
            TransferUtils.showConnectingFragment(getActivity(), ssid, pwd, null, 0, isSender);
        } else {
            prepareConnection();
            connectionType = 2;
            TransferUtils.showConnectingFragment(getActivity(), ssid, null, null, 0,  0);
        }
        AnalyticsTracker.track(new AnalyticsEvent("shareConnectStarted", AnalyticsTargets.share));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager logicManager = DownloadManager.getInstance();
        // Marks the singleton stopped and clears its listeners and callbacks before stopping work,
        // then drops the instance so the next use creates a fresh one.
        logicManager.stopped = true;
        logicManager.listenerList.clear();
        logicManager.handler.removeCallbacksAndMessages(null);
        logicManager.stopTransports();
        logicManager.sender.stop();
        logicManager.sender.stopped = true;
        // The transport is flagged cancelled before the reference is dropped, so work still
        // holding it can see the flag.
        if (logicManager.currentTransport != null) {
            logicManager.currentTransport.cancelled = true;
            logicManager.currentTransport = null;
        }
        DownloadManager.instance = null;
        // Since the lock times out after a second, it is often no longer held here; the check
        // avoids release on an unheld lock, which throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void hideKeyboard() {
        // Overridden to pop the top fragment through TransferUtils rather than to hide a keyboard.
        TransferUtils.popTopFragment(getActivity());
    }

}
