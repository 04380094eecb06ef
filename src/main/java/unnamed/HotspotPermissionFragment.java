/*
 * Runs the hotspot step of a permission guide screen: it builds a hotspot listener, wires the
 * network button to start the hotspot or open settings depending on platform level and
 * apSupported, and moves on to the receiver-waiting screen once the hotspot is up and permissions
 * are granted. The flags hotspotReady, permissionNeeded and clickRequested are shared by the
 * listener callbacks, onResume, refreshAllStates and resetHotspotView. resetHotspotView puts the
 * UI back when the hotspot stops or fails, inflating the refresh layout the first time it is
 * needed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

public class HotspotPermissionFragment extends PermissionGuideFragment {

    public static final String TAG = HotspotPermissionFragment.class.getSimpleName();
    /**
     * Set true on the UI thread when the hotspot starts, and cleared by resetHotspotView.
     */
    public boolean hotspotReady;
    /**
     * Starts equal to apSupported and is cleared once the hotspot starts; while it is false,
     * refreshAllStates drives the button from hotspotReady.
     */
    public boolean permissionNeeded;
    /**
     * Set when the user taps the network button. It gates start events on level 25 and below, and
     * the reopen attempt in onResume.
     */
    public boolean clickRequested;
    /**
     * Hotspot SSID and key read from hotspotManager; both must be non-empty before the waiting
     * screen is shown.
     */
    public String hotspotSsid2;
    public String hotspotPassword2;
    /**
     * Both stay null until resetHotspotView first inflates the view stub.
     */
    public ConstraintLayout hotspotLayout;
    public ImageView refreshIcon;


    /**
     * Reset the hotspot states
     */
    public static void resetHotspotView(HotspotPermissionFragment fragment) {
        // Does nothing when the fragment is detached or the transfer fragment is already on top.
        if (fragment.getActivity() == null) {
            return;
        }
        if (ActionActivity.getCurrentFragment(fragment.getActivity()) instanceof FileTransferFragment2) {
            return;
        }
        fragment.updateButtonState(fragment.netBtn, fragment.netState, false);
        // The permission screen and title are restored only when the hotspot had been reported as
        // ready.
        if (fragment.hotspotReady) {
            fragment.hotspotReady = false;
            TransferUtils.showPermissionFragment(fragment.getActivity(), 2, false);
            FragmentNavigator.setupSmallTitle(fragment.getActivity(), fragment.getResources().getString(StringResourceIds.sender_title));
            // The stub is inflated once; later calls reuse the same layout and refresh icon.
            if (fragment.hotspotLayout == null) {
                ((ViewStub) fragment.rootView.findViewById(ViewIds2.hotspot_close_viewStub)).inflate();
                fragment.hotspotLayout = fragment.rootView.findViewById(ViewIds2.hotspot_layout);
                fragment.refreshIcon = fragment.rootView.findViewById(ViewIds2.refresh_icon);
                fragment.refreshIcon.setOnClickListener(new RefreshClickListener2(fragment));
            }
            if (fragment.refreshIcon != null) {
                TransferUtils.cancelAnimation(fragment.refreshIcon);
                fragment.refreshIcon.setClickable(true);
            }
            fragment.hotspotLayout.setVisibility(View.VISIBLE);
            // On level 25 and below without the write-settings grant, the layout is hidden and the
            // settings button is shown as off.
            if (Build.VERSION.SDK_INT <= 25 && !TransferUtils.canWriteSettings(fragment.getActivity())) {
                fragment.hotspotLayout.setVisibility(View.INVISIBLE);
                fragment.updateButtonState(fragment.settingBtn, fragment.settingState, false);
            }
        }
    }

    @Override
    public void startHotspotIfPermitted() {
        // Holds the superclass lock, so listener callbacks and button taps do not run this check
        // at the same time.
        synchronized (lock) {
            FragmentActivity activity = getActivity();
            boolean permitted = false;
            // Permission requires location or a level below 23, read and write storage, and on
            // level 25 and below the write-settings grant. An exception from checkSelfPermission
            // counts as denied.
            if (activity != null && (TransferUtils.hasLocationPermission(activity) || Build.VERSION.SDK_INT < 23)) {
                boolean canRead;
                try {
                    canRead = Build.VERSION.SDK_INT < 23
                            || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED;
                } catch (RuntimeException e) {
                    canRead = false;
                }
                if (canRead) {
                    boolean canWrite;
                    try {
                        canWrite = Build.VERSION.SDK_INT < 23
                                || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                                == PackageManager.PERMISSION_GRANTED;
                    } catch (RuntimeException e) {
                        canWrite = false;
                    }
                    permitted = canWrite && (Build.VERSION.SDK_INT > 25 || TransferUtils.canWriteSettings(activity));
                }
            }
            if (permitted) {
                FragmentActivity currentActivity = getActivity();
                // On level 25 the credentials are read again from the manager. Empty values reset
                // the button, non-empty ones open the waiting screen, and either way the
                // superclass step is skipped.
                if (super.isReadyToTransfer(currentActivity) && !HotspotUtils.isHotspotRestricted(currentActivity) && NetworkUtil.isHotspotEnabled(getActivity())) {
                    if (Build.VERSION.SDK_INT == 25 && hotspotManager != null) {
                        hotspotSsid2 = hotspotManager.getSsid();
                        hotspotPassword2 = hotspotManager.getPreSharedKey();
                    }
                    if (TextUtils.isEmpty(hotspotSsid2) || TextUtils.isEmpty(hotspotPassword2)) {
                        updateButtonState(netBtn, netState, false);
                    } else {
                        TransferUtils.showReceiverWaitingFragment(getActivity(), hotspotSsid2, hotspotPassword2);
                    }
                    return;
                }
            }
            // In every other case the superclass flow runs.
            super.startHotspotIfPermitted();
        }
    }

    @Override
    public void hideKeyboard() {
        // Overridden to pop the top fragment off the activity.
        TransferUtils.popTopFragment(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh icon animation once the view is gone.
        if (refreshIcon != null) {
            TransferUtils.cancelAnimation(refreshIcon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blocks the calling lifecycle thread for one second before opening the hotspot again; an
        // interrupt is only printed and the attempt still goes ahead.
        if (permissionNeeded && clickRequested) {
            // Wait briefly before requesting the hotspot again.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (getActivity() != null) {
                HotspotUtils.openHotspot(getActivity(), new HotspotOpenCallback(this));
            }
        }
        // Whenever the hotspot is off on resume, the button goes back to its off state.
        if (!NetworkUtil.isHotspotEnabled(getActivity())) {
            updateButtonState(netBtn, netState, false);
        }
    }

    @Override
    public void initViews() {
        // The manager is created only once, so its listener outlives repeated initViews calls.
        if (hotspotManager == null) {
            hotspotManager = new NetworkUtil(getActivity(),
                    new NetworkUtil.HotspotListener() {
                        @Override
                        public void onStarted2() {
                            // On level 25 and below, start events are ignored until the user has
                            // tapped the button.
                            if (!clickRequested && Build.VERSION.SDK_INT <= 25) {
                                return;
                            }
                            if (getActivity() == null) return;
                            // UI changes run on the UI thread: flags are set, the spinner stops,
                            // credentials are cached, the button is marked on, and then
                            // startHotspotIfPermitted may navigate away.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "onHotspotTurnOn-------onHotspotTurnOn----");
                                    hotspotReady = true;
                                    permissionNeeded = false;
                                    if (refreshIcon != null) {
                                        TransferUtils.cancelAnimation(refreshIcon);
                                        refreshIcon.setClickable(true);
                                    }
                                    hotspotSsid2 = hotspotManager.getSsid();
                                    hotspotPassword2 = hotspotManager.getPreSharedKey();
                                    updateButtonState(netBtn, netState, true);
                                    startHotspotIfPermitted();
                                }
                            });
                        }

                        @Override
                        public void onStopped2() {
                            Log.d(TAG, "onHotspotTurnOn-------onHotspotTurnOff----");
                            // Stop and failure are handled the same way, both resetting the
                            // hotspot view.
                            resetHotspotView(HotspotPermissionFragment.this);
                        }

                        @Override
                        public void onFailed2() {
                            Log.d(TAG, "onHotspotTurnOn-------onHotspotTurnOnError----");
                            resetHotspotView(HotspotPermissionFragment.this);
                        }
                    });
        }
        super.initViews();
        netBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With apSupported below level 26, the hotspot is treated as on and the permission
                // check runs. At 26 or above, an already enabled hotspot opens settings and
                // otherwise the hotspot is opened. Without apSupported, level 25 opens settings
                // and every other level opens the hotspot.
                clickRequested = true;
                showLoading(netBtn, netState);
                if (apSupported) {
                    if (Build.VERSION.SDK_INT < 26) {
                        updateButtonState(netBtn, netState, true);
                        startHotspotIfPermitted();
                    } else {
                        if (NetworkUtil.isHotspotEnabled(getActivity())) {
                            showLoading(netBtn, netState);
                            openHotspotSettings();
                        } else {
                            if (getActivity() != null)
                                HotspotUtils.openHotspot(getActivity(), new HotspotOpenCallback(HotspotPermissionFragment.this));
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT == 25) {
                        showLoading(netBtn, netState);
                        openHotspotSettings();
                    } else {
                        if (getActivity() != null)
                            HotspotUtils.openHotspot(getActivity(), new HotspotOpenCallback(HotspotPermissionFragment.this));
                    }
                }
            }
        });
        // Takes apSupported as its starting value, after the button listener is in place.
        permissionNeeded = apSupported;
    }

    @Override
    public void refreshAllStates() {
        super.refreshAllStates();
        // The wording for the disable variant is used when apSupported is set.
        if (apSupported) {
            netDesc.setText(StringResourceIds.permission_hotspot_disable_title);
            netSubdesc.setText(StringResourceIds.permission_hotspot_disable_subtitle);
        } else {
            netDesc.setText(StringResourceIds.permission_hotspot_title);
            netSubdesc.setText(StringResourceIds.permission_hotspot_subtitle);
        }
        netIcon.setImageResource(DrawableRes.hotspot);
        // While permission is still needed, the button state is left as it is here.
        if (!permissionNeeded) {
            if (hotspotReady) {
                updateButtonState(netBtn, netState, true);
            } else {
                updateButtonState(netBtn, netState, false);
            }
        }
    }

}
