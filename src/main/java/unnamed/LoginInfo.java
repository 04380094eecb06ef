package unnamed;

import android.text.TextUtils;

/**
 * The user's log-in to the subtitle service: the settings "subtitle_service_username" and
 * "subtitle_service_password".
 */
public final class LoginInfo {

    public static String getUsername() {
        // An unset name reads as "", the same as anonymous.
        return GlobalHolder.preferences.getString("subtitle_service_username", "");
    }

    public static String getPassword() {
        return GlobalHolder.preferences.getString("subtitle_service_password", "");
    }

    /** Whether a user (not anonymous) logs in to the service. */
    public static boolean isLoggedIn(String service) {
        // An empty username means anonymous, whatever password is stored.
        return !TextUtils.isEmpty(getUsername());
    }
}
