/*
 * Handles Wi-Fi scan results for SenderScanFragment. It stores them on the fragment, keeps the
 * SSIDs that start with AndroidShare or MxShare, and shows them. Up to 12 matches go straight into
 * the fragment's device layout. More than 12 open a DeviceChooseFragment once; later scans with
 * more than 12 post the list on the default EventBus instead.
 */
package unnamed;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WifiScanListener implements WifiScanTimer.TimerListener {
    public final SenderScanFragment owner;

    public WifiScanListener(SenderScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScanResult(List<ScanResult> readResults) {
        // A detached fragment or null results leave everything untouched, including the stored
        // results.
        if (owner.getActivity() == null || readResults == null) {
            return;
        }

        owner.scanResults = readResults;

        final List<String> moreWaiter = new ArrayList<String>();
        for (ScanResult result : readResults) {
            if (!result.SSID.startsWith("AndroidShare")
                    && !result.SSID.startsWith("MxShare")) {
                continue;
            }
            moreWaiter.add(result.SSID);
        }

        if (moreWaiter.size() > 0) {
            // For example, 13 matches open the chooser, while 12 are added inline.
            if (moreWaiter.size() > 12) {
                if (!owner.moreChooseShown) {
                    // Set before showing the chooser, so later large scans publish the list
                    // instead of opening a second chooser.
                    owner.moreChooseShown = true;
                    final Activity activity = owner.getActivity();
                    final Fragment newfragment = new DeviceChooseFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putStringArrayList("more_waiter",
                            (ArrayList<String>) moreWaiter);
                    newfragment.setArguments(bundle);
                    TransferUtils.showFragment(activity, "moreChoose",
                            ViewIds2.fragment_container, newfragment);
                    FragmentNavigator.setupSmallTitle(activity, activity
                            .getResources().getString(
                                    StringResourceIds.sender_title));
                } else {
                    EventBus.getDefault().post(new StringListHolder(
                            moreWaiter));
                }
            } else {
                owner.bottomTipView.setText(owner.getResources().getString
                        (StringResourceIds.sender_scaned_bottom_tip));
                for (String name : moreWaiter) {
                    // Each matching SSID gets its own WaiterClickListener bound to the owner
                    // fragment.
                    owner.deviceLayout.addDevice(name, new WaiterClickListener(owner));
                }
            }
        }
    }
}
