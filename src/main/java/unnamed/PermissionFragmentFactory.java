package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.fragment.ChooseReceiverFragment;

/**
 * The permission guide of the sender: its last row is Wi-Fi (the sender joins the receiver's
 * hotspot), and once Wi-Fi is on the receivers nearby are scanned.
 */
public class PermissionFragmentFactory {

    public static PermissionGuideFragment create(boolean showSystemSetting) {
        SenderPermissionFragment fragment = new SenderPermissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_system_setting", showSystemSetting);
        fragment.setArguments(args);
        return fragment;
    }

    public static class SenderPermissionFragment extends PermissionGuideFragment {
        @Override
        public void initViews() {
            if (hotspotManager == null) {
                hotspotManager = new NetworkUtil(getActivity());
            }
            super.initViews();
            netBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading(netBtn, netState);
                    // With show_system_setting the user turns Wi-Fi on in the system settings
                    // (apps may not switch it themselves there); the guide resumes afterwards.
                    if (getArguments() != null && getArguments().getBoolean("show_system_setting")
                            && !HotspotUtils.isWifiConnected(getActivity())) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                    WifiEnabler.ensureEnabled(getActivity(), new WifiEnabler.Callback() {
                        @Override
                        public void onEnabled() {
                            if (getActivity() == null) {
                                return;
                            }
                            updateButtonState(netBtn, netState, true);
                            startHotspotIfPermitted();
                        }
                    });
                }
            });
        }

        @Override
        public void refreshAllStates() {
            super.refreshAllStates();
            netDesc.setText(StringResourceIds.permission_wifi_title);
            netSubdesc.setText(StringResourceIds.permission_wifi_subtitle);
            netIcon.setImageResource(DrawableRes.wifi);
        }

        /**
         * Wi-Fi is on: scan for receivers.
         */
        @Override
        public void startHotspotIfPermitted() {
            TransferUtils.showFragment(getActivity(), "chooseReceiver", ViewIds2.fragment_container,
                    ChooseReceiverFragment.newInstance(false));
            FragmentNavigator.setupSmallTitle(getActivity(), getString(StringResourceIds.sender_title));
        }
    }
}
