package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Location was switched on or off: the permission guide's rows follow.
 */
public class LocationStateReceiver extends BroadcastReceiver {
    public final PermissionGuideFragment fragment;

    public LocationStateReceiver(PermissionGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast can arrive after the fragment has left its activity; the rows are not
        // refreshed then.
        if (fragment.getActivity() != null) {
            fragment.refreshAllStates();
        }
    }
}
