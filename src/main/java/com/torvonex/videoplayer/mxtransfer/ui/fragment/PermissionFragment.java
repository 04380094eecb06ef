/*
 * Drives a permission checklist with rows for location, write-settings, Bluetooth and network,
 * each a button paired with an animated status image. initViews binds the rows and installs click
 * handlers that start permission or settings requests. It also decides row visibility from the API
 * level and the current state, and registers receivers for location-provider and Bluetooth adapter
 * changes. updateViews and resetSettingState re-derive the rows on resume and after permission or
 * activity results, while setPermissionState and showLoading switch a row between its button, a
 * loader and a success image. onDestroy stops the animations, restores or resets device and
 * hotspot state, and unregisters the receivers.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.core.receiver.BluetoothBroadcastReceiver;
import com.torvonex.videoplayer.mxtransfer.core.receiver.GPSBroadcastReceiver;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.AnimotorImage;
import com.torvonex.videoplayer.mxtransfer.ui.view.PermissionAllowBtn;

import unnamed.ResourceIds;
import unnamed.HotspotChecker;
import unnamed.DeviceCompat;
import unnamed.QrcodeDisplayer;
import unnamed.DeviceNameProvider;
import unnamed.WifiHelper;
import unnamed.HotspotManager;
import unnamed.ToastUtil;
import unnamed.SystemSettingsHelper;
import unnamed.BooleanCallback;
import unnamed.PermissionCompat;

public class PermissionFragment extends BaseFragment {
    private static final String logTag = "PermissionFragment";
    protected ConstraintLayout locationLayout;
    protected ConstraintLayout bluetoothLayout;
    protected ConstraintLayout settingLayout;
    protected ConstraintLayout netLayout;

    protected PermissionAllowBtn locationBtn;
    protected PermissionAllowBtn bluetoothBtn;
    protected PermissionAllowBtn settingBtn;
    protected PermissionAllowBtn netBtn;

    protected AnimotorImage locationState;
    protected AnimotorImage settingState;
    protected AnimotorImage netState;
    protected AnimotorImage bluetoothState;
    protected GPSBroadcastReceiver gpsReceiver;
    protected BluetoothBroadcastReceiver bluetoothReceiver;

    protected Object fragmentLock = new Object();
    /**
     * Read in initViews for the SSID and password when HotspotManager reports support, and
     * cancelled, unregistered and closed in onDestroy.
     */
    protected HotspotManager networkHelper;

    protected TextView netDesc;
    protected TextView netSubdesc;
    protected ImageView netIcon;

    //permission related
    protected boolean locationRequested;
    /**
     * Set to true by the write-settings click handler when write access is missing at the time of
     * the click.
     */
    protected boolean writeSettingsRequested;

    /**
     * Captured from DeviceCompat.getDeviceName() together with sessionHelper, and only when
     * DeviceCompat reports enabled in initViews; onDestroy hands it back to sessionHelper.restore
     * when it is non-empty.
     */
    private String savedPassword;
    private QrcodeDisplayer sessionHelper;

    /**
     * -1 means no id was captured; initViews stores SystemSettingsHelper's current id when it is
     * active, and onDestroy restores a non-negative id after closing the hotspot, or resets
     * otherwise.
     */
    int hotspotId = -1;
    /**
     * True only on API 25 or higher when HotspotManager also reports support.
     */
    protected boolean hotspotAvailable;

    /**
     * Copied from networkHelper in initViews, together with localPassword, when HotspotManager
     * reports support.
     */
    private String localSsid;
    private String localPassword;

    /**
     * Serializes the DeviceCompat.enable callback and the Bluetooth receiver callbacks, which all
     * update the Bluetooth row.
     */
    protected Object stateLock = new Object();

    public PermissionFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied; rootView
        // is what initViews later searches.
        rootView = inflater.inflate(ResourceIds.ResLayouts.permission_state, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads rootView, so it must run after onCreateView has stored it.
        initViews();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Chooses the in or out animation from enter alone; transit and nextAnim are ignored, and
        // the attached listener does nothing.
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.ResAnims.fragment_in_anim);
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.ResAnims.fragment_out_anim);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when ActionActivity reports this fragment as the current one, so a
        // fragment sitting behind another keeps its rows as they are.
        if (ActionActivity.getCurrentFragment(getActivity()) instanceof PermissionFragment) {
            updateViews();
            resetSettingState();
        }
    }

    /**
     * Requires rootView from onCreateView. Samples location, Bluetooth, write-settings and hotspot
     * state once, sets the initial visibility of each row, and registers two receivers on the
     * activity that onDestroy unregisters.
     */
    protected void initViews() {
        locationBtn = (PermissionAllowBtn) rootView.findViewById(ResourceIds.ResIds.location_btn);
        locationState = (AnimotorImage) rootView.findViewById(ResourceIds.ResIds.location_state);

        settingBtn = (PermissionAllowBtn) rootView.findViewById(ResourceIds.ResIds.setting_btn);
        settingState = (AnimotorImage) rootView.findViewById(ResourceIds.ResIds.setting_state);

        settingLayout = (ConstraintLayout) rootView.findViewById(ResourceIds.ResIds.setting_layout);

        bluetoothBtn = (PermissionAllowBtn) rootView.findViewById(ResourceIds.ResIds.bluetooth_btn);
        bluetoothState = (AnimotorImage) rootView.findViewById(ResourceIds.ResIds.bluetooth_state);

        netBtn = (PermissionAllowBtn) rootView.findViewById(ResourceIds.ResIds.net_btn);
        netState = (AnimotorImage) rootView.findViewById(ResourceIds.ResIds.net_state);
        netIcon = (ImageView) rootView.findViewById(ResourceIds.ResIds.net_icon);
        netDesc = (TextView) rootView.findViewById(ResourceIds.ResIds.net_desc);
        netSubdesc = (TextView) rootView.findViewById(ResourceIds.ResIds.net_subdesc);

        locationLayout = (ConstraintLayout) rootView.findViewById(ResourceIds.ResIds.location_layout);
        bluetoothLayout = (ConstraintLayout) rootView.findViewById(ResourceIds.ResIds.bluetooth_layout);
        netLayout = (ConstraintLayout) rootView.findViewById(ResourceIds.ResIds.net_layout);


        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown before the access check, so when write access is already
                // granted the row keeps its loader until a later state update sets it.
                showLoading(settingBtn, settingState);
                if (!HotspotChecker.canWriteSettings(getActivity())) {
                    writeSettingsRequested = true;
                    Activity activity = getActivity();
                    // API 23 and up grant write-settings through the system screen for this
                    // package, launched from the activity with request code 7879, the code
                    // onActivityResult checks; lower levels go through PermissionCompat with the
                    // same code.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 7879);
                    } else {
                        PermissionCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 7879);
                    }
                }
            }
        });


        locationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission missing, both location permissions are requested with code 200;
                // with it held, only the location settings screen is opened, and
                // openLocationSettings does that only when location is off.
                showLoading(locationBtn, locationState);
                if (!HotspotChecker.hasLocationPermission(getActivity())) {
                    locationRequested = true;
                    PermissionCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                } else {
                    openLocationSettings();
                }
            }
        });

        bluetoothBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(bluetoothBtn, bluetoothState);
                // The callback ignores success and re-checks DeviceCompat.isEnabled; only while
                // still disabled and attached does it reset the row, on the UI thread, while a
                // successful enable is shown by the Bluetooth receiver.
                DeviceCompat.enable(new BooleanCallback() {

                    @Override
                    public void onResult(boolean success) {
                        synchronized (stateLock) {
                            if (getActivity() != null && !DeviceCompat.isEnabled()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setPermissionState(bluetoothBtn, bluetoothState, false);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });

        boolean btnSupport = HotspotManager.isSupported(getActivity());
        // Both conditions are needed: for example API 24 with support, or API 28 without it, both
        // give false.
        if (Build.VERSION.SDK_INT >= 25 && btnSupport) {
            hotspotAvailable = true;
        } else {
            hotspotAvailable = false;
        }
        // Only when DeviceCompat is already on does the screen keep its name and a
        // QrcodeDisplayer, so onDestroy can hand that value back instead of disabling it.
        if (DeviceCompat.isEnabled()) {
            savedPassword = DeviceCompat.getDeviceName();
            sessionHelper = new QrcodeDisplayer(getActivity());
        }
        if (SystemSettingsHelper.isActive(getActivity())) {
            hotspotId = SystemSettingsHelper.getCurrentId(getActivity());
        }


        if (HotspotManager.isSupported(getActivity())) {
            localSsid = networkHelper.getSsid();
            localPassword = networkHelper.getPassword();
        }

        // When location is ready its row is hidden; otherwise the Bluetooth and network buttons
        // start deactivated until the GPS receiver or updateViews activates them.
        if (isLocationReady()) {
            locationLayout.setVisibility(View.GONE);
        } else {
            bluetoothBtn.deactivate();
            netBtn.deactivate();
        }


        // The write-settings row only applies on API 25 and below: there, missing write access
        // shows the row and also blocks the network button, e.g. API 24 without access leaves the
        // row visible and netBtn deactivated.
        if (Build.VERSION.SDK_INT <= 25) {
            if (!HotspotChecker.canWriteSettings(getActivity())) {
                settingLayout.setVisibility(View.VISIBLE);
                netBtn.deactivate();
            } else {
                settingLayout.setVisibility(View.GONE);
            }
        } else {
            settingLayout.setVisibility(View.GONE);
        }

        // Bluetooth already on hides its row; onBluetoothClosed or setPermissionState can show it
        // again.
        if (DeviceCompat.isEnabled()) {
            bluetoothLayout.setVisibility(View.GONE);
        }


        // onGpsOpened checks only the permission, not WifiHelper.isLocationEnabled, and returns
        // early once detached because every check needs the activity.
        gpsReceiver = new GPSBroadcastReceiver() {
            @Override
            public void onGpsOpened() {
                if (getActivity() == null) {
                    return;
                }
                if (HotspotChecker.hasLocationPermission(getActivity())) {
                    setPermissionState(locationBtn, locationState, true);

                    bluetoothBtn.activate();

                    // On API 25 and below the network button also needs write access; above that,
                    // location alone unlocks it.
                    if (Build.VERSION.SDK_INT <= 25) {
                        if (HotspotChecker.canWriteSettings(getActivity())) {
                            netBtn.activate();
                        }
                    } else {
                        netBtn.activate();
                    }
                    if (ActionActivity.getCurrentFragment(getActivity()) instanceof PermissionFragment) {
                        resetSettingState();
                    }
                } else {
                    setPermissionState(locationBtn, locationState, false);
                    bluetoothBtn.deactivate();
                    netBtn.deactivate();
                }
            }

            // Unlike onGpsOpened, this has no detached check; it re-shows the location row that
            // initViews may have hidden.
            @Override
            public void onGpsClosed() {
                setPermissionState(locationBtn, locationState, false);
                locationLayout.setVisibility(View.VISIBLE);
                bluetoothBtn.deactivate();
                netBtn.deactivate();
            }
        };
        // Registered on the activity rather than a longer-lived context, so it must be
        // unregistered in onDestroy before the activity goes away.
        IntentFilter gpsIntentFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        getActivity().registerReceiver(gpsReceiver, gpsIntentFilter);

        // Both callbacks take stateLock and skip work once detached, so they cannot interleave
        // with the DeviceCompat.enable callback.
        bluetoothReceiver = new BluetoothBroadcastReceiver() {
            @Override
            public void onBluetoothOpened() {
                synchronized (stateLock) {
                    if (getActivity() != null) {
                        setPermissionState(bluetoothBtn, bluetoothState, true);
                        if (ActionActivity.getCurrentFragment(getActivity()) instanceof PermissionFragment) {
                            resetSettingState();
                        }
                    }
                }
            }

            @Override
            public void onBluetoothClosed() {
                synchronized (stateLock) {
                    if (getActivity() != null) {
                        setPermissionState(bluetoothBtn, bluetoothState, false);
                        // Re-shows the Bluetooth row that initViews hides when Bluetooth was
                        // already on.
                        bluetoothLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        IntentFilter bluetoothIntentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        getActivity().registerReceiver(bluetoothReceiver, bluetoothIntentFilter);
    }

    /**
     * Re-derives every row from live state; row visibility changes only through
     * setPermissionState, which shows a row's parent layout whenever it is marked not allowed.
     */
    protected void updateViews() {

        if (isLocationReady()) {
            setPermissionState(locationBtn, locationState, true);
        } else {
            setPermissionState(locationBtn, locationState, false);
        }
        updateBluetoothState();

        if (Build.VERSION.SDK_INT <= 25) {
            if (HotspotChecker.canWriteSettings(getActivity())) {
                setPermissionState(settingBtn, settingState, true);
            } else {
                setPermissionState(settingBtn, settingState, false);
            }
        }

        // Same gating as in initViews and the GPS receiver: location first, then write access on
        // API 25 and below.
        if (Build.VERSION.SDK_INT <= 25) {
            if (isLocationReady()) {
                bluetoothBtn.activate();

                if (HotspotChecker.canWriteSettings(getActivity())) {
                    netBtn.activate();
                } else {
                    netBtn.deactivate();
                }
            } else {
                bluetoothBtn.deactivate();
                netBtn.deactivate();
            }
        } else {
            if (isLocationReady()) {
                bluetoothBtn.activate();
                netBtn.activate();
            } else {
                bluetoothBtn.deactivate();
                netBtn.deactivate();
            }

        }
    }

    /**
     * Needs both the runtime permission and the system location setting; either one missing gives
     * false.
     */
    private boolean isLocationReady() {
        return HotspotChecker.hasLocationPermission(getActivity()) && WifiHelper.isLocationEnabled(getActivity());
    }

    /**
     * Does nothing when location is already on.
     */
    private void openLocationSettings() {
        if (!WifiHelper.isLocationEnabled(getActivity())) {
            Context activity = getActivity();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    protected void updateBluetoothState() {
        if (DeviceCompat.isEnabled()) {
            setPermissionState(bluetoothBtn, bluetoothState, true);
        } else {
            setPermissionState(bluetoothBtn, bluetoothState, false);
        }
    }

    /**
     * Only ever downgrades: it never marks the settings row allowed, and acts only on API 25 and
     * below while write access is missing.
     */
    protected void resetSettingState() {
        if (Build.VERSION.SDK_INT <= 25) {
            if (!HotspotChecker.canWriteSettings(getActivity())) {
                setPermissionState(settingBtn, settingState, false);
            }
        }
    }

    /**
     * Returns when either view is null, as before initViews has run. Allowed hides the button
     * while keeping its space and shows success. Not allowed makes the button's parent visible,
     * which is how hidden rows reappear, and resets the image to a hidden loader. The parent must
     * be a ConstraintLayout, or the cast throws.
     */
    protected static void setPermissionState(PermissionAllowBtn btn, AnimotorImage state, boolean state2Allowed) {
        if (btn == null || state == null) {
            return;
        }
        if (state != null) {
            state.stop();
        }
        if (state2Allowed) {
            btn.setVisibility(View.INVISIBLE);
            state.showSuccess();
        } else {
            ((ConstraintLayout) btn.getParent()).setVisibility(View.VISIBLE);
            btn.setVisibility(View.VISIBLE);
            state.setVisibility(View.INVISIBLE);
            state.setImageResource(ResourceIds.ResDrawables.icn_loader);
        }
    }

    /**
     * Replaces the button with a visible loader, clearing any background and color filter left by
     * a previous state; the animator is restarted, and animState set to 1, only when animState is
     * 3.
     */
    protected static void showLoading(PermissionAllowBtn btn, AnimotorImage state) {
        if (btn == null || state == null) {
            return;
        }
        if (state != null) {
            state.stop();
        }
        btn.setVisibility(View.INVISIBLE);
        state.setImageResource(ResourceIds.ResDrawables.icn_loader);
        state.setVisibility(View.VISIBLE);

        state.setVisibility(View.VISIBLE);
        state.setBackground(null);
        state.setImageResource(ResourceIds.ResDrawables.icn_loader);
        state.setColorFilter(null);
        if (state.animState == 3) {
            state.animator.start();
            state.animState = 1;
        }
    }

    /**
     * For code 200 only grantResults[0], fine location (the first requested), decides. On denial,
     * settings still open when no rationale is to be shown after this fragment asked, and the row
     * returns to not allowed. resetSettingState runs for every request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationSettings();
            } else {
                boolean shouldShowRequestPermissionRationale = PermissionCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

                if (!shouldShowRequestPermissionRationale && locationRequested) {
                    openLocationSettings();
                }
                setPermissionState(locationBtn, locationState, false);
            }
        }


        resetSettingState();
    }

    /**
     * For 7879, granted access marks the settings row allowed but activates the network button
     * only when location is ready too; resetSettingState then runs for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7879 is the request code of the write-settings request
        if (requestCode == 7879) {
            if (HotspotChecker.canWriteSettings(getActivity())) {
                setPermissionState(settingBtn, settingState, true);
                if (isLocationReady()) {
                    netBtn.activate();
                }
            } else {
                setPermissionState(settingBtn, settingState, false);
            }
        }
        resetSettingState();
    }

    /**
     * Assumes initViews ran: the location, Bluetooth and network state images are stopped without
     * null checks, unlike settingState.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationState.stop();
        if (settingState != null) {
            settingState.stop();
        }
        bluetoothState.stop();
        netState.stop();

        // These two are set together in initViews only when DeviceCompat was on, so the else
        // branch mostly covers a screen that found it off and turns it off again.
        if (!TextUtils.isEmpty(savedPassword) && sessionHelper != null) {
            sessionHelper.restore(savedPassword);
            sessionHelper.release();
        } else {
            DeviceCompat.disable(getActivity());
        }

        // Cancels first, then unregisters the receiver through the context it was registered with;
        // the field is cleared even when unregistering was skipped.
        if (networkHelper.context != null) {
            networkHelper.cancel();
        }
        if (networkHelper.context != null && networkHelper.receiver != null) {
            networkHelper.context.unregisterReceiver(networkHelper.receiver);
        }
        networkHelper.receiver = null;

        // The restore runs in the close callback using the application context captured
        // beforehand, so it does not depend on the activity, and happens only when closing
        // succeeds.
        if (hotspotId >= 0) {
            final Context appContext = getActivity().getApplicationContext();
            networkHelper.close(getActivity(), new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        SystemSettingsHelper.restore(appContext, hotspotId);
                    }
                }
            });
        } else {
            SystemSettingsHelper.reset(getActivity());
        }

        if (!TextUtils.isEmpty(localSsid)) {
        }

        // unregisterReceiver throws for a receiver that is not registered; any exception here is
        // swallowed.
        try {
            getActivity().unregisterReceiver(gpsReceiver);
            getActivity().unregisterReceiver(bluetoothReceiver);
        } catch (Exception e) {

        }

    }

    /**
     * Tries a vendor-specific action when DeviceNameProvider's name contains a particular vendor
     * string, otherwise the tethering activity of the system settings package by explicit
     * component. If starting it throws, falls back to the general settings screen, and if that
     * also fails, shows a toast.
     */
    protected final void openHotspotSettings() {
        Intent intent = new Intent();
        ComponentName componentName = null;
        String actionStr = null;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (DeviceNameProvider.getName().contains("oppo")) {
            actionStr = "android.settings.OPPO_WIFI_AP_SETTINGS";
        } else {
            componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity");
        }

        if (componentName != null) {
            intent.setComponent(componentName);
        }
        if (actionStr != null) {
            intent.setAction(actionStr);
        }
        try {
            startActivity(intent);
            return;
        } catch (Exception e) {
        }

        try {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            if (getActivity() != null) {
                ToastUtil.show(getActivity(), getResources().getString(ResourceIds.ResStrings.to_setting_close_hotspot));
            }
        }
    }
}
