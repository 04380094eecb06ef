/*
 * When the watched preference changes, both linked preferences are enabled if the new value is
 * false and disabled if it is true.
 */
package unnamed;

import android.preference.Preference;

public final class PreferenceToggleListener implements Preference.OnPreferenceChangeListener {
    public final Preference first;
    public final Preference second;

    public PreferenceToggleListener(Preference first, Preference second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The new value must be a Boolean, and returning true always accepts it.
        first.setEnabled(!(Boolean) o);
        second.setEnabled(!(Boolean) o);
        return true;
    }
}
