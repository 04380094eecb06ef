package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answer on the ad-consent screen, kept in preferences "privacy" under
 * "privacyAccepted": 1 accepted, -1 refused.
 */
public final class AdConsent {

    public static void saveConsent(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit();
        editor.putInt("privacyAccepted", value);
        // apply writes to disk in the background; readers of "privacy" see the new value at once.
        editor.apply();
    }
}
