package unnamed;

import android.net.wifi.ScanResult;

/**
 * The security of a scanned Wi-Fi network, from its capabilities.
 */
public class NetTypeResolver {
    public static WifiCipher resolve(ScanResult scanResult) {
        if (scanResult == null || scanResult.capabilities == null) {
            return WifiCipher.WIFICIPHER_INVALID;
        }
        String capabilities = scanResult.capabilities;
        // "WPA2" contains "WPA", so it has to be checked first; "[WPA-PSK][WPA2-PSK]" gives WPA2.
        if (capabilities.contains("WPA2")) {
            return WifiCipher.WIFICIPHER_WPA2;
        }
        if (capabilities.contains("WPA")) {
            return WifiCipher.WIFICIPHER_WPA;
        }
        if (capabilities.contains("WEP")) {
            return WifiCipher.WIFICIPHER_WEP;
        }
        // Anything with none of these names counts as open.
        return WifiCipher.WIFICIPHER_NOPASS;
    }
}
