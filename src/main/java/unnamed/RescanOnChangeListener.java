/*
 * Shows the rescan alert toast when a boolean preference is turned on, and always accepts the
 * change by returning true.
 */
package unnamed;

import android.preference.Preference;

public final class RescanOnChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        if ((Boolean) value)
            AppUtils.showToast(preference.getContext(), StringResources.alert_rescan, false);
        return true;
    }
}
