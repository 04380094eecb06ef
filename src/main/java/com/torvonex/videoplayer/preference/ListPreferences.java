/*
 * Holds the preference fragment for list settings. It loads one of two preference XML resources
 * depending on a build flag and disables the selection mode entry when that setting is turned off.
 * It also attaches change listeners to the no-media and hidden-file entries.
 */
package com.torvonex.videoplayer.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import unnamed.AudioEffectSettings;
import unnamed.BuildFlags;
import unnamed.HiddenChangeListener;
import unnamed.NoMediaChangeListener;
import unnamed.PreferenceXml;
import unnamed.SettingsPreferenceFragment;

public final class ListPreferences {
    public static final class Fragment extends SettingsPreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Both resources must define respect_nomedia and show_hidden, since those are used
            // below without a null check.
            int res = BuildFlags.isSouthAsian ? PreferenceXml.frag_list_south_asian
                    : PreferenceXml.frag_list;
            addPreferencesFromResource(res);
            // Only selection_mode is tolerated as absent in the loaded resource.
            if (findPreference("selection_mode") != null)
                findPreference("selection_mode").setEnabled(!AudioEffectSettings.selectionModeDisabled);
            PreferenceGroup category = (PreferenceGroup)findPreference("category_list_appearance");
            Preference rpRespectNoMedia = findPreference("respect_nomedia");
            Preference rpShowHidden = findPreference("show_hidden");
            rpRespectNoMedia.setOnPreferenceChangeListener(new NoMediaChangeListener());
            rpShowHidden.setOnPreferenceChangeListener(new HiddenChangeListener());
        }
    }
}
