/*
 * A checkbox preference for the "omxdecoder.alt" setting that keeps its checked state in step with
 * the shared preference store. Every constructor calls init, which sets the default from
 * AudioEffectSettings and registers the instance with AppContext.instance. onPreferenceChanged
 * then copies each stored change of that key into the checkbox.
 */
package com.torvonex.videoplayer.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.torvonex.preference.AppCompatCheckBoxPreference;

import unnamed.AppContext;
import unnamed.PreferenceStore;
import unnamed.AudioEffectSettings;

public class AltHWPlusDecoderPreference extends AppCompatCheckBoxPreference implements PreferenceStore.OnChangeListener {

    public AltHWPlusDecoderPreference(Context context) {
        super(context);
        init();
    }

    public AltHWPlusDecoderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public AltHWPlusDecoderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AltHWPlusDecoderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setDefaultValue(AudioEffectSettings.defaultAltOmxDecoder());
        AppContext.instance.addListener(this);
    }

    @Override
    public void onPreferenceChanged(PreferenceStore sdkPreferences, String key) {
        switch (key) {
            case "omxdecoder.alt":
                boolean newState = sdkPreferences.sharedPreferences.getBoolean(key, false);
                // A missing key reads as false. The comparison skips setCheckedValue when the box
                // already shows the stored value.
                if (newState != checked) {
                    setCheckedValue(newState);
                }
                break;
        }
    }
}
