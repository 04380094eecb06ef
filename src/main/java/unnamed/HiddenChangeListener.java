package unnamed;

import android.preference.Preference;

/**
 * Follows the "show_hidden" check box; showing hidden files needs a rescan, which the user is told.
 */
public final class HiddenChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast holds because a check-box preference passes a Boolean.
        AudioEffectSettings.showHidden = (Boolean) newValue;
        if (AudioEffectSettings.showHidden)
            AppUtils.showToast(preference.getContext(), StringResources.alert_rescan, false);
        // Returning true lets the preference store the new value.
        return true;
    }
}
