package com.torvonex.videoplayer.preference;

import android.os.Bundle;

import unnamed.AppContext;
import unnamed.SettingsPreferenceFragment;
import unnamed.XmlResources;

/**
 * The player settings screen: the dialog preferences of playback, decoder and screen (frag_player).
 */
public final class PlayerPreferences {
    public static final class Fragment extends SettingsPreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(XmlResources.frag_player);
        }

        /** The decoder switch listens to the app's preferences while its screen lives. */
        @Override
        public void onDestroy() {
            super.onDestroy();
            AppContext.preferences.removeListener((AltHWPlusDecoderPreference) findPreference("omxdecoder.alt"));
        }
    }
}
