/*
 * Hosts the settings screen as a header-based PreferenceActivity whose headers come from an XML
 * resource. On the first fresh creation in a process it runs a fixed series of AudioEffectSettings
 * loaders, guarded by a static flag. An instance re-created with saved state closes itself at
 * once. Fresh instances also tint the navigation bar, and ThreadSync.synchronize runs on every
 * start and stop.
 */
package com.torvonex.videoplayer.preference;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

import java.util.List;

import unnamed.AppContext;
import unnamed.AttrIds;
import unnamed.AudioEffectSettings;
import unnamed.BasePreferenceActivity;
import unnamed.ColorResources;
import unnamed.DialogHost;
import unnamed.StatusBarUtils;
import unnamed.StringResources;
import unnamed.ThreadSync;
import unnamed.XmlResources;

/**
 * Activity that displays the app's settings using headers.
 */
public class ActivityPreferences extends BasePreferenceActivity implements DialogHost {

    /**
     * Static, so once cleared it stays false for the rest of the process and later fresh creations
     * skip the loaders.
     */
    public static boolean initPending = true;

    @Override
    public boolean isShowing() {
        // Answers false on every call, whatever the activity's state.
        return false;
    }

    @Override
    @TargetApi(11)
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(XmlResources.preference_header, target);
    }

    @Override
    public boolean isValidFragment(String fragmentName) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(getResources().getString(StringResources.settings));

        // A non-null bundle means the system is re-creating the activity. super.onCreate must
        // still run before finish, and the copy then returns without running the loaders or the
        // styling below.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // first time in this process: read the stored settings once
        if (initPending) {
            // Cleared before the loaders run, so a loader that throws is not run again on the next
            // creation.
            initPending = false;

            AudioEffectSettings.loadVideoDecoderDefaults();
            AudioEffectSettings.loadHwDecoderDefaults();
            AppContext.instance.sharedPreferences.getBoolean("correct_hw_aspect_ratio", true);
            AudioEffectSettings.loadAspectRatioDefaults();
            AudioEffectSettings.loadOmxDecoderDefaults();
            AppContext.instance.sharedPreferences.getBoolean("fast_seek", true);
            AudioEffectSettings.loadSeekDefaults();
            AudioEffectSettings.loadPlaybackDefaults();
            AudioEffectSettings.loadDisplayDefaults();
        }

        super.onCreate(savedInstanceState);

        // The themed colour is set only on API 27 (O_MR1) and above, while applyNavigationBarStyle
        // below runs on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Resources resources = getResources();
            Window window = getWindow();
            int color = resources.getColor(StatusBarUtils.getThemeResourceId(
                    this, AttrIds.mxNavigationBarColor,
                    ColorResources.custom_navigation_bar_color_light));
            window.setNavigationBarColor(color);
        }
        StatusBarUtils.applyNavigationBarStyle(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ThreadSync.synchronize();
    }

    @Override
    public void onStop() {
        super.onStop();
        ThreadSync.synchronize();
    }
}
