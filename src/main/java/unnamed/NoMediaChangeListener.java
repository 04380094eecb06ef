package unnamed;

import android.preference.Preference;

/**
 * Follows the "respect_nomedia" check box; no longer respecting .nomedia needs a rescan, which the
 * user is told.
 */
public final class NoMediaChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast expects the Boolean a check box hands over.
        AudioEffectSettings.respectNomedia = (Boolean) newValue;
        if (!AudioEffectSettings.respectNomedia)
            AppUtils.showToast(preference.getContext(), StringResources.alert_rescan, false);
        // True lets the preference store the new value.
        return true;
    }
}
