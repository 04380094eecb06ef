/*
 * Guides the user through what a transfer needs: location permission and the location service,
 * Bluetooth, and on API 25 and lower the write-settings permission. Each need has a row whose
 * button turns into a loader and then into a checkmark. initViews, run from onViewCreated, binds
 * the rows and records the current Bluetooth, Wi-Fi and hotspot state. It also sets which rows are
 * hidden or disabled and registers receivers for location-provider and Bluetooth state changes.
 * Clicks start permission requests or settings screens, whose answers come back through
 * onRequestPermissionsResult and onActivityResult; onResume re-reads everything through
 * refreshAllStates. onDestroyView unregisters the receivers, and onDestroy puts Bluetooth, Wi-Fi
 * and the hotspot back to the state recorded in initViews.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.AnimotorImage;
import com.torvonex.videoplayer.mxtransfer.ui.view.PermissionAllowBtn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionGuideFragment extends BaseFragment
{

    public static final String TAG = PermissionGuideFragment.class.getSimpleName();
    /**
     * Set when the location button issues a permission request; onRequestPermissionsResult needs
     * it before it sends a denial with no rationale to show on to the location settings screen.
     */
    public boolean locationRequested = false;
    public boolean settingRequested = false;
    public ConstraintLayout settingLayout;
    public PermissionAllowBtn settingBtn;
    public AnimotorImage settingState;

    public PermissionAllowBtn locationBtn;
    public PermissionAllowBtn bluetoothBtn;
    public AnimotorImage locationState;
    public AnimotorImage bluetoothState;
    public PermissionAllowBtn netBtn;
    public AnimotorImage netState;
    public ConstraintLayout locationLayout;
    public ConstraintLayout bluetoothLayout;
    public ConstraintLayout netLayout;
    public TextView netDesc;
    public TextView netSubdesc;
    public ImageView netIcon;

    /**
     * True only when the location permission is held and the location service is on; either alone
     * leaves the location row open and the Bluetooth and network buttons disabled.
     */
    public boolean isLocationReady()
    {
        return TransferUtils.hasLocationPermission(getActivity()) &&
                TransferUtils.isLocationEnabled(getActivity());
    }

    public PermissionGuideFragment() {
    }

    public LocationStateReceiver locationReceiver;
    public BluetoothStateReceiver bluetoothReceiver;

    public Object lock = new Object();

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter,
                                       final int nextAnim)
    {
        // Picks the enter or exit animation by the enter flag alone, ignoring transit and
        // nextAnim; the listener attached below does nothing.
        final Animation animation = AnimationUtils.loadAnimation(
                getActivity(), (enter ?
                        AnimIds.fragment_in_anim :
                        AnimIds.fragment_out_anim));
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(final Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(final Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(final Animation animation)
            {

            }
        });
        return animation;
    }

    /**
     * Bluetooth state and adapter name as found in initViews, so onDestroy can switch Bluetooth
     * back on or off and restore the name.
     */
    public boolean bluetoothEnabled;
    public String bluetoothName;
    public ReceiverNotifier hotspotWatcher;
    public NetworkUtil hotspotManager;
    public boolean apEnabled;
    /**
     * -1 means initViews found no Wi-Fi connection; onDestroy hands off to TransferCallback2 only
     * when this is 0 or more, and otherwise calls HotspotUtils.resetWifi.
     */
    public int networkId = -1;
    /**
     * SSID and pre-shared key of the hotspot as read in initViews; an empty SSID makes onDestroy
     * skip restoring the hotspot.
     */
    public String hotspotSsid;
    public String hotspotPassword;
    public boolean apSupported;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        // Inflated without a parent and kept in rootView, which initViews needs because it finds
        // every row through it.
        return this.rootView = inflater.inflate(LayoutIds2.permission_state, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the activity as well as the views, since it reads system state and
        // registers receivers on it.
        this.initViews();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        final Context context = this.getActivity();

        // Each receiver is unregistered on its own and any exception is swallowed, so a receiver
        // that is not registered, or a detached fragment with no activity, cannot stop the other
        // unregister or the teardown.
        if (this.locationReceiver != null)
            try
            {
                context.unregisterReceiver(this.locationReceiver);
            }
            catch (final Exception e)
            {
                // ignore
            }
        final Context context1 = this.getActivity();

        if (this.bluetoothReceiver != null)
            try
            {
                context1.unregisterReceiver(this.bluetoothReceiver);
            }
            catch (final Exception e)
            {
                // ignore
            }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 200 is the code the location button uses; results for other codes only fall through to
        // refreshSettingState.
        if (requestCode == 200)
        {
            // Only the first entry is checked, which is ACCESS_FINE_LOCATION given the order of
            // the request; on a grant the user is sent to the location settings, a step
            // openLocationSettings skips if the service is already on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                this.openLocationSettings();
            }
            else
            {
                // A denial with no rationale to show, after this fragment asked, still sends the
                // user to the location settings; every denial puts the row back to its button.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) && this.locationRequested)
                {
                    this.openLocationSettings();
                }
                this.updateButtonState(this.locationBtn, this.locationState, false);
            }
        }
        // Runs for every request code, so the settings row is reset whenever the write-settings
        // permission is still missing.
        this.refreshSettingState();
    }

    public void initViews()
    {
        // All row views are bound before any listener is attached, because the listeners and the
        // refresh methods read these fields.
        this.locationBtn = (PermissionAllowBtn) this.rootView.findViewById(ViewIds2.location_btn);
        this.locationState = rootView.findViewById(ViewIds2.location_state);

        this.settingBtn = rootView.findViewById(ViewIds2.setting_btn);
        this.settingState = rootView.findViewById(ViewIds2.setting_state);
        this.settingLayout = rootView.findViewById(ViewIds2.setting_layout);

        this.bluetoothBtn = rootView.findViewById(ViewIds2.bluetooth_btn);
        this.bluetoothState = rootView.findViewById(ViewIds2.bluetooth_state);
        this.netBtn = rootView.findViewById(ViewIds2.net_btn);
        this.netState = rootView.findViewById(ViewIds2.net_state);
        this.netIcon = rootView.findViewById(ViewIds2.net_icon);
        this.netDesc = rootView.findViewById(ViewIds2.net_desc);
        this.netSubdesc = rootView.findViewById(ViewIds2.net_subdesc);

        this.locationLayout = rootView.findViewById(ViewIds2.location_layout);
        this.bluetoothLayout = rootView.findViewById(ViewIds2.bluetooth_layout);
        this.netLayout = rootView.findViewById(ViewIds2.net_layout);

        this.settingBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The button becomes a loader before the permission is checked; onActivityResult
                // for code 7879 and the refresh methods later replace it with the button or a
                // checkmark.
                PermissionGuideFragment.this.showLoading(PermissionGuideFragment.this.settingBtn,
                        PermissionGuideFragment.this.settingState);
                final boolean hasSettingsPermission = TransferUtils.canWriteSettings(
                        PermissionGuideFragment.this.getActivity());

                if (!hasSettingsPermission)
                {

                    PermissionGuideFragment.this.settingRequested = true;

                    final Activity activity = PermissionGuideFragment.this.getActivity();

                    // From Android M writing system settings is granted on a system screen for
                    // this package, not through a runtime request; the activity starts it under
                    // code 7879, which onActivityResult checks, and a device without that screen
                    // is ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        try
                        {
                            final Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(intent, 7879);
                        }
                        catch (final ActivityNotFoundException anfe)
                        {
                        }
                    }
                    else
                    {
                        // Below M the permission is requested like a runtime permission, under the
                        // same code 7879.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_SETTINGS},
                                7879);
                    }
                }
            }
        });

        this.locationBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                PermissionGuideFragment.this.showLoading(PermissionGuideFragment.this.locationBtn,
                        PermissionGuideFragment.this.locationState);
                final boolean hasLocationPermission = TransferUtils.hasLocationPermission(
                        PermissionGuideFragment.this.getActivity());
                // Without the permission, both fine and coarse location are requested under code
                // 200; with it, the user is sent to the location settings if the service is off.
                if (!hasLocationPermission)
                {

                    PermissionGuideFragment.this.locationRequested = true;

                    ActivityCompat.requestPermissions(PermissionGuideFragment.this.getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            200);
                }
                else
                {
                    PermissionGuideFragment.this.openLocationSettings();
                }
            }
        });

        this.bluetoothBtn.setOnClickListener(new View.OnClickListener()
        {


            @Override
            public void onClick(final View v)
            {
                // Bluetooth depends on location: without the location permission the location row
                // is reset, the Bluetooth button is disabled and nothing is requested.
                boolean locationPermission = TransferUtils.hasLocationPermission(PermissionGuideFragment.this.getActivity());
                if (!locationPermission)
                {
                    PermissionGuideFragment.this.updateButtonState(locationBtn, locationState, false);
                    PermissionGuideFragment.this.bluetoothBtn.disable();
                    return;
                }

                boolean hasPermission = false;
                FragmentActivity activity = getActivity();
                // A RuntimeException from the permission check counts as not granted.
                try
                {
                    // Both Bluetooth permissions must be granted
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED)
                    {
                        hasPermission = false;
                    }
                    else
                    {
                        hasPermission = true;
                    }
                }
                catch (final RuntimeException e)
                {
                    hasPermission = false;
                }

                if (!hasPermission)
                {

                    // Requested under code 206; on this path the row is not put into the loader
                    // state.
                    ActivityCompat.requestPermissions(PermissionGuideFragment.this.getActivity(),
                            new String[]{Manifest.permission.BLUETOOTH,
                                    Manifest.permission.BLUETOOTH_ADMIN},
                            206);
                }
                else
                {
                    //toggle only when gps permission granted
                    PermissionGuideFragment.this.showLoading(PermissionGuideFragment.this.bluetoothBtn, PermissionGuideFragment.this.bluetoothState);
                    // enableAsync reports through end; only the case where Bluetooth is still off
                    // is handled here, by resetting the row.
                    BluetoothUtils.enableAsync(new FinishListener()
                    {
                        @Override
                        public void start()
                        {
                        }

                        @Override
                        public void end(final boolean enabled)
                        {
                            synchronized (PermissionGuideFragment.this.stateLock)
                            {
                                // The null check skips a fragment already detached when the
                                // callback arrives, and the state is re-read with isEnabled2
                                // rather than taken from the enabled argument; runOnUiThread puts
                                // the view change on the UI thread whatever thread calls end.
                                if (PermissionGuideFragment.this.getActivity() != null && !BluetoothUtils.isEnabled2())
                                {
                                    PermissionGuideFragment.this.getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            PermissionGuideFragment.this.updateButtonState(PermissionGuideFragment.this.bluetoothBtn, PermissionGuideFragment.this.bluetoothState, false);
                                        }
                                    });
                                }
                            }
                        }
                    });

                }
            }
        });
        final boolean hotspotEnabled = NetworkUtil.isHotspotEnabled(getActivity());

        // True only from API 25 with the hotspot already on; for example API 24 with the hotspot
        // on gives false.
        this.apSupported = (Build.VERSION.SDK_INT >= 25) && hotspotEnabled;

        this.bluetoothEnabled = BluetoothUtils.isEnabled2();
        this.bluetoothName = BluetoothAdapter.getDefaultAdapter().getName();
        this.hotspotWatcher = new ReceiverNotifier(this.getActivity());

        // The connected network id is saved only when Wi-Fi is connected; otherwise networkId
        // stays -1.
        if (HotspotUtils.isWifiConnected(this.getActivity()))
        {
            this.networkId = ((WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getNetworkId();
        }

        // Hotspot state, SSID and key are captured before anything here changes them, so that
        // onDestroy can restore them.
        this.apEnabled = NetworkUtil.isHotspotEnabled(this.getActivity());
        this.hotspotSsid = this.hotspotManager.getSsid();
        this.hotspotPassword = this.hotspotManager.getPreSharedKey();


        // Below API 23 location is not a runtime permission, so the row is hidden. For example, on
        // API 29 with the permission granted but location off, the row stays and the Bluetooth and
        // network buttons are disabled until it is ready.
        if (this.isLocationReady() || (Build.VERSION.SDK_INT < 23))
        {
            this.locationLayout.setVisibility(View.GONE);
        }
        else
        {
            this.bluetoothBtn.disable();
            this.netBtn.disable();
        }

        // The write-settings row appears only on API 25 and lower while the permission is missing,
        // and the network button then waits for it; from API 26 the row is always hidden.
        if ((Build.VERSION.SDK_INT <= 25) && !TransferUtils.canWriteSettings(this.getActivity()))
        {
            this.settingLayout.setVisibility(View.VISIBLE);
            this.netBtn.disable();
        }
        else
        {
            this.settingLayout.setVisibility(View.GONE);
        }

        // Hidden when Bluetooth is already on; otherwise the row keeps its layout visibility.
        if (BluetoothUtils.isEnabled2())
        {
            this.bluetoothLayout.setVisibility(View.GONE);
        }
        // Both receivers are unregistered in onDestroyView, which must run before these fields are
        // reassigned.
        this.locationReceiver = new LocationStateReceiver(this);
        final IntentFilter locationFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        this.getActivity().registerReceiver(this.locationReceiver, locationFilter);
        this.bluetoothReceiver = new BluetoothStateReceiver(this);
        final IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.getActivity().registerReceiver(this.bluetoothReceiver, bluetoothFilter);


    }

    /**
     * The guide's last step, once its rows are done: opens the hotspot (its permissions first).
     * The receiver's and sender's guides go on from there in their own ways.
     */
    public void startHotspotIfPermitted() {
        // Only a HotspotPermissionFragment opens the hotspot; for the base class or a detached
        // fragment the call does nothing.
        if (getActivity() != null && this instanceof HotspotPermissionFragment) {
            HotspotUtils.openHotspot(getActivity(), new HotspotOpenCallback((HotspotPermissionFragment) this));
        }
    }

    // Location (on Android M and later) and Bluetooth must both be enabled
    public boolean isReadyToTransfer(final Context context)
    {
        // Checks the location service, not the permission. For example, API 22 with Bluetooth on
        // gives true whatever location says, while API 30 with Bluetooth on but location off gives
        // false.
        return ((TransferUtils.isLocationEnabled(context) && Build.VERSION.SDK_INT >= 23)
                || Build.VERSION.SDK_INT < 23) && BluetoothUtils.isEnabled2();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 7879 is the code the settings button uses for the write-settings screen or request.
        if (requestCode == 7879)
        {
            final boolean permission = TransferUtils.canWriteSettings(this.getActivity());

            if (!permission)
            {
                this.updateButtonState(this.settingBtn, this.settingState, false);
            }
            else
            {
                this.updateButtonState(this.settingBtn, this.settingState, true);
                // The network button is enabled only when location is settled too, matching the
                // condition in initViews and refreshAllStates.
                if (this.isLocationReady() || (Build.VERSION.SDK_INT < 23))
                {
                    this.netBtn.enable();
                }
            }
        }
        // Runs for every result, so a still-missing write-settings permission always leaves the
        // settings row on its button.
        this.refreshSettingState();
    }

    public void refreshSettingState()
    {
        // Only resets the row; the checkmark is left to onActivityResult and refreshAllStates.
        // From API 26 it does nothing.
        if ((Build.VERSION.SDK_INT <= 25) && !TransferUtils.canWriteSettings(this.getActivity()))
        {
            this.updateButtonState(this.settingBtn, this.settingState, false);
        }
    }

    public void showLoading(final PermissionAllowBtn btn, final AnimotorImage img)
    {
        // Skipped when either view is not bound; the image drops any background and tint a
        // checkmark gave it, so the loader looks the same from any earlier state.
        if ((btn != null) && (img != null))
        {
            img.stopAnimation();
            btn.setVisibility(View.INVISIBLE);
            img.setImageResource(DrawableRes.icn_loader);
            img.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            img.setBackground(null);
            img.setImageResource(DrawableRes.icn_loader);
            img.setColorFilter(null);
            // The rotation is started only when animationState is 3, after which the state is set
            // to 1.
            if (img.animationState == 3)
            {
                img.rotationAnimator.start();
                img.animationState = 1;
            }
        }
    }

    public void updateButtonState(final PermissionAllowBtn btn,
                                  final AnimotorImage img,
                                  final boolean isEnabled)
    {
        // Does nothing if either view is missing; stopAnimation runs first so a running loader
        // does not keep spinning under the new state.
        if ((btn != null) && (img != null))
        {
            img.stopAnimation();
            // When enabled, the button is hidden and the image shows a checkmark on a circle.
            // Otherwise the button's parent, which must be a ConstraintLayout, is made visible
            // again even if it was hidden with GONE, and the button returns over a hidden loader
            // image.
            if (isEnabled)
            {
                btn.setVisibility(View.INVISIBLE);
                img.setVisibility(View.VISIBLE);

                img.setBackground(img.getResources().getDrawable(DrawableRes.mxshare_state_circle_bg));
                img.setImageResource(DrawableRes.checkmark);
                img.setColorFilter(img.getResources().getColor(ColorRes.mxskin__color_activity_background__light));
            }
            else
            {
                ((ConstraintLayout) btn.getParent()).setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
                img.setVisibility(View.INVISIBLE);
                img.setImageResource(DrawableRes.icn_loader);
            }
        }
    }

    /**
     * Held by the Bluetooth enable callback while it checks the state and schedules the row reset.
     */
    public final Object stateLock = new Object();

    public void refreshAllStates()
    {
        // From API 23 the location row shows a checkmark or a button by isLocationReady; below it
        // the row is hidden.
        if (Build.VERSION.SDK_INT >= 23)
        {
            this.updateButtonState(this.locationBtn, this.locationState, this.isLocationReady());
        }
        else
        {
            this.locationLayout.setVisibility(View.GONE);
        }

        this.refreshBluetoothState();

        // The settings row is refreshed only where it can appear, on API 25 and lower.
        if (Build.VERSION.SDK_INT <= 25)
        {
            this.updateButtonState(this.settingBtn, this.settingState,
                    TransferUtils.canWriteSettings(this.getActivity()));
        }

        // From API 23 the Bluetooth and network buttons need location. For example, on API 24 with
        // location ready and write-settings granted both are enabled, with write-settings missing
        // only Bluetooth is, and on API 28 the network button is enabled once location is ready.
        if ((!this.isLocationReady() && (Build.VERSION.SDK_INT >= 23)))
        {
            this.bluetoothBtn.disable();
            this.netBtn.disable();
        }
        else
        {
            this.bluetoothBtn.enable();
            if (Build.VERSION.SDK_INT <= 25)
            {
                if (TransferUtils.canWriteSettings(this.getActivity()))
                {
                    this.netBtn.enable();
                }
                else
                {
                    this.netBtn.disable();
                }
            }
            else
            {
                this.netBtn.enable();
            }

        }
    }


    public void refreshBluetoothState()
    {
        // The row mirrors the live Bluetooth state: a checkmark when on, the button when off.
        if (BluetoothUtils.isEnabled2())
        {
            this.updateButtonState(this.bluetoothBtn, this.bluetoothState, true);
        }
        else
        {
            this.updateButtonState(this.bluetoothBtn, this.bluetoothState, false);
        }
    }

    /*
    Open Hotspot Settings Feature
     */
    public void openHotspotSettings()
    {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = null;
        String action = null;
        //OPPO Hotspot Setting
        if (TransferUtils.getDeviceName().contains("oppo"))
        {
            action = "android.settings.OPPO_WIFI_AP_SETTINGS";
        }
        else
        {
            comp = new ComponentName("com.android.settings",
                    "com.android.settings.Settings$TetherSettingsActivity");
        }


        if (comp != null)
        {
            intent.setComponent(comp);
        }
        if (action != null)
        {
            intent.setAction(action);
        }
        // If the chosen screen cannot start, the general settings screen is tried, and if that
        // fails as well a toast points the user to settings; each fallback checks the activity
        // because the fragment may be detached.
        try
        {
            this.startActivity(intent);
        }
        catch (final Exception e)
        {
            try
            {
                if (this.getActivity() != null)
                {
                    this.getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
            catch (final Exception ex)
            {
                if (this.getActivity() != null)
                {
                    TransferUtils.showToastOnUiThread(this.getActivity(),
                            this.getResources().getString(StringResourceIds.to_setting_close_hotspot));
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // States are refreshed only when ActionActivity reports this fragment as the current one,
        // so a fragment covered by another does not redraw its rows.
        if (ActionActivity.getCurrentFragment(this.getActivity()) instanceof PermissionGuideFragment)
        {
            this.refreshAllStates();
            this.refreshSettingState();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // locationState, bluetoothState and netState are used without null checks, so they must
        // have been bound by initViews; only settingState is checked.
        this.locationState.stopAnimation();
        if (this.settingState != null)
        {
            this.settingState.stopAnimation();
        }
        this.bluetoothState.stopAnimation();
        this.netState.stopAnimation();
        // The hotspot watcher is torn down only when a Bluetooth name was recorded: the saved name
        // is set back, pending handler messages are dropped and its receiver is unregistered.
        if (!TextUtils.isEmpty(this.bluetoothName))
        {
            this.hotspotWatcher.setBluetoothName(this.bluetoothName, true);
            this.hotspotWatcher.handler.removeCallbacksAndMessages(null);
            this.hotspotWatcher.context.unregisterReceiver(this.hotspotWatcher.receiver);
        }
        // Bluetooth returns to the state found when the views were set up, whatever the user did
        // here.
        if (this.bluetoothEnabled)
        {
            BluetoothUtils.enable2();
        }
        else
        {
            BluetoothUtils.disable2();
        }
        // The hotspot is turned off, and its state receiver unregistered and cleared, before Wi-Fi
        // and the saved hotspot are restored.
        if (this.hotspotManager.context != null)
        {
            this.hotspotManager.disableHotspot();
        }

        Context context = this.hotspotManager.context;
        if (context != null)
        {

            if (this.hotspotManager.stateReceiver != null)
            {
                context.unregisterReceiver(this.hotspotManager.stateReceiver);
            }
        }
        this.hotspotManager.stateReceiver = null;

        // With a recorded Wi-Fi network, TransferCallback2 runs once the hotspot has closed and is
        // given the application context, which outlives this activity; otherwise Wi-Fi is reset at
        // once.
        if (this.networkId >= 0)
        {
            final Context appContext = this.getActivity().getApplicationContext();
            this.hotspotManager.waitUntilHotspotClosed(this.getActivity(),
                    new TransferCallback2(this, appContext));
        }
        else
        {
            HotspotUtils.resetWifi(this.getActivity());
        }

        // With a saved SSID, a hotspot that was on is reopened (API 26 and later) or created again
        // from the saved SSID and key. One that was off gets its saved configuration written back
        // below API 26 and is then switched off.
        if (!TextUtils.isEmpty(this.hotspotSsid))
        {
            if (this.apEnabled)
            {
                if (Build.VERSION.SDK_INT >= 26)
                {
                    this.hotspotManager.openHotspot();
                }
                else if (!TextUtils.isEmpty(this.hotspotSsid))
                {
                    this.hotspotManager.createHotspot(this.hotspotSsid, this.hotspotPassword);
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT < 26)
                {
                    // Restores the saved hotspot configuration through the hidden WifiManager API
                    final WifiManager wifiManager = (WifiManager) this.hotspotManager.context.getSystemService(Context.WIFI_SERVICE);
                    final WifiCipher cipherType = WifiCipher.WIFICIPHER_WPA2;
                    final WifiConfiguration configuration = new WifiConfiguration();
                    configuration.SSID = this.hotspotSsid;
                    configuration.preSharedKey = this.hotspotPassword;
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    // Each reflection failure is printed and ignored, so a platform without this
                    // method leaves the configuration unchanged and the hotspot is still disabled.
                    try
                    {
                        final Method method = wifiManager.getClass()
                                .getMethod("setWifiApConfiguration", configuration.getClass());
                        method.setAccessible(true);
                        method.invoke(wifiManager, configuration);
                    }
                    catch (final NoSuchMethodException e)
                    {
                        e.printStackTrace();
                    }
                    catch (final IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch (final IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                    catch (final InvocationTargetException e)
                    {
                        e.printStackTrace();
                    }
                }
                this.hotspotManager.disableHotspot();
            }
        }
    }

    public final void openLocationSettings()
    {
        // Does nothing when the location service is already on; NEW_TASK lets the settings screen
        // start as its own task.
        if (!TransferUtils.isLocationEnabled(this.getActivity()))
        {
            Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            onGPS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getActivity().startActivity(onGPS);
        }
    }
}
