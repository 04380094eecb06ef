package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The address this device's receiver tells senders to connect to (QR code and UDP announce).
 */
public class NetUtils {
    /**
     * The "local_address" setting when it is set (a host whose hotspot interface is not a
     * 192.168.x network, e.g. 127.0.0.1), else the hotspot interface's address.
     */
    public static String getLocalAddress() {
        String address = AppContext.context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).getString("local_address", null);
        return !TextUtils.isEmpty(address) ? address : NetworkUtil.getLocalIpAddress();
    }
}
