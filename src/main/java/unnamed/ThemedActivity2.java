/*
 * Base list activity that applies the stored theme before the superclass builds its views, tints
 * the status bar from the theme's dark primary colour on API 21 and up, and on stop notifies other
 * activities when AudioEffectSettings values or the theme changed since its own start.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.L;

import java.util.Collection;

public abstract class ThemedActivity2 extends ListViewHelper {

    public boolean colorizeStatusBar;
    public int primaryDarkColor;
    public AudioEffectSettings.Snapshot settingsSnapshot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views created there pick it up.
        AudioEffectSettings.applyTheme(this);
        setTheme(AudioEffectSettings.themeId());

        if (Build.VERSION.SDK_INT >= 21) {
            final TypedArray a = obtainStyledAttributes(StyleableIds.ActivityThemed);
            // Opaque black doubles as the "no colour" value: onStart skips tinting when the theme
            // colour is exactly 0xFF000000. Because colorizeStatusBar starts as true, onStart only
            // touches the window when the preference differs from the last applied value.
            primaryDarkColor = a.getColor(StyleableIds.ActivityThemed_colorPrimaryDark, 0xFF000000);
            a.recycle();
            colorizeStatusBar = true;
        }
        else {
            primaryDarkColor = 0xFF000000;
        }

        super.onCreate(savedInstanceState);

        ((AppContext)getApplication()).register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= 21 &&
            primaryDarkColor != 0xFF000000)
        {
            boolean colorizeStatusBar = AppContext.settings.preferences
                    .getBoolean("list.colorize_notification_bar", true);
            // Example: with the preference off, the bar is set to black and the field becomes
            // false; when it is on again at a later start, the bar goes back to primaryDarkColor.
            if (this.colorizeStatusBar != colorizeStatusBar) {
                this.colorizeStatusBar = colorizeStatusBar;
                getWindow().setStatusBarColor(colorizeStatusBar ? primaryDarkColor : 0xFF000000);
            }
        }
        settingsSnapshot = new AudioEffectSettings.Snapshot();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (settingsSnapshot != null) {
            // compare the current settings against the snapshot taken in onStart()
            boolean enabledChanged = AudioEffectSettings.enabled != settingsSnapshot.enabled;
            boolean bandsChanged = AudioEffectSettings.bands() != settingsSnapshot.bands
                    || AudioEffectSettings.bandPreset() != settingsSnapshot.bandPreset;
            boolean themeChanged = AudioEffectSettings.themeId() != settingsSnapshot.themeId;
            Collection activities;
            // A change to enabled notifies every tracked activity, which already covers the
            // narrower band and theme notifications, so those are skipped. themeCache is still
            // reset whenever the theme changed.
            if (enabledChanged) {
                activities = ActivityTracker.getActivities();
                AudioEffectSettings.Snapshot.notifyChanged(activities);
            }
            else {
                if (bandsChanged)
                    AudioEffectSettings.Snapshot.notifyChanged(ActivityTracker.getActivities(ActivityScreen.class));
                if (themeChanged)
                    AudioEffectSettings.Snapshot.notifyChanged(ActivityTracker.getActivities(VideoFragment.class));
            }
            if (themeChanged)
                L.themeCache.reset();
        }
        super.onStop();
    }
}
