package unnamed;

import android.preference.Preference;

/**
 * Follows the "audio_player" check box: the new state is the one the player reads.
 */
public final class AudioPlayerPreferenceListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast relies on a check box preference, whose values are Boolean. Returning true lets
        // the preference store the new value.
        AudioEffectSettings.audioPlayer = (Boolean) newValue;
        return true;
    }
}
