/*
 * Builds the audio settings page. The fragment inflates frag_audio and fills the "audio_device"
 * list with an auto-select entry followed by each device name from AudioEffectSettings. It also
 * seeds the "audio_player" checkbox, attaches its change listener, and removes the audio effects
 * switch when AccountUtils.disableAudioEffects is set. The device arrays are static on the outer
 * class, so they are built once per process and reused by later fragments.
 */
package com.torvonex.videoplayer.preference;

import android.os.Bundle;
import android.preference.Preference;

import com.torvonex.preference.AppCompatCheckBoxPreference;
import com.torvonex.preference.AppCompatListPreference;

import java.util.ArrayList;

import unnamed.AccountUtils;
import unnamed.AppContext;
import unnamed.AudioEffectSettings;
import unnamed.AudioPlayerPreferenceListener;
import unnamed.PreferenceHelper;
import unnamed.SettingsPreferenceFragment;
import unnamed.StringResources;
import unnamed.XmlResources;

public final class AudioPreferences {

    public static final class Fragment extends SettingsPreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(XmlResources.frag_audio);

            Preference preference = findPreference("audio_device");
            // The two arrays are index-aligned, one for labels and one for stored values. Index 0
            // is the localised auto_select label stored as "auto". A device named X then gives
            // label X and value X at the same later index.
            if (entries == null) {
                ArrayList<CharSequence> listEntries = new ArrayList<>();
                ArrayList<CharSequence> listEntryValues = new ArrayList<>();
                listEntries.add(AppContext.getContext().getString(StringResources.auto_select));
                listEntryValues.add("auto");
                for (String name : AudioEffectSettings.getAudioDevices()) {
                    listEntries.add(name);
                    listEntryValues.add(name);
                }
                entries = listEntries.toArray(new CharSequence[listEntries.size()]);
                entryValues = listEntryValues.toArray(new CharSequence[listEntryValues.size()]);
            }
            // Assumes frag_audio declares "audio_device" as an AppCompatListPreference; any other
            // type throws ClassCastException here.
            AppCompatListPreference listPreference = (AppCompatListPreference)preference;
            listPreference.entries = entries;
            listPreference.entryValues = entryValues;

            AppCompatCheckBoxPreference boolPreference = (AppCompatCheckBoxPreference)findPreference("audio_player");
            boolPreference.setCheckedValue(AudioEffectSettings.audioPlayer);
            boolPreference.setOnPreferenceChangeListener(new AudioPlayerPreferenceListener());

            if (AccountUtils.disableAudioEffects) {
                preference = findPreference("audio_effects_enabled");
                // The switch may be absent from the inflated screen, so it is removed from its
                // parent group only when it is found.
                if (preference != null) {
                    PreferenceHelper.findParent(getPreferenceScreen(), preference).removePreference(preference);
                }
            }
        }
    }

    // device list
    public static CharSequence entries[], entryValues[];
}
