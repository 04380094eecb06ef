/*
 * Enumerates Wi-Fi cipher kinds: none, WPA, WEP, WPA2, and an invalid marker.
 */
package unnamed;

/**
 * 加密类型
 */
public enum WifiCipher {
    WIFICIPHER_NOPASS,
    WIFICIPHER_WPA,
    WIFICIPHER_WEP,
    WIFICIPHER_INVALID,
    WIFICIPHER_WPA2
}
