package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * The style of the player screen's controls: a preset, the frame colour and border, the progress
 * bar's style, colour and placement (1: below the buttons), the colours of the controls (normal,
 * highlighted) and the on-screen button background. It is kept in the "screen.style.*"
 * preferences; the active style is the one in use, and its listeners hear of each saved change.
 */
public class MediaRouteStyle {

    public interface Listener {
        /** changes: the bits of TunerStyle.StyleEditor. */
        void onChanged(MediaRouteStyle style, int changes);
    }

    /**
     * Per preset: frame colour, frame border (1 on), progress bar style, progress bar colour,
     * progress bar placement, control colour, highlight colour, button background.
     */
    public static final int[][] PRESETS = {
            {0x99000000, 0, 0, 0xFF2196F3, 0, 0xFFFFFFFF, 0xFF2196F3, 0},
            {0xE6FFFFFF, 1, 1, 0xFF1565C0, 1, 0xFF212121, 0xFF1565C0, 1},
            {0x99000000, 0, 0, 0xFFFFA000, 0, 0xFFFFE082, 0xFFFFA000, 0},
    };

    /**
     * The shared style; getInstance builds it on first use.
     */
    public static MediaRouteStyle active;

    public int preset;
    public int frameColor;
    public boolean frameBorder;
    public int progressBarStyle;
    public int progressBarColor;
    public int progressBarPlacement;
    public int controlNormalColor;
    public int controlHighlightColor;
    public int onScreenButtonBackground;
    public int presetFrameColor, presetProgressBarStyle, presetProgressBarColor, presetProgressBarPlacement,
            presetControlNormalColor, presetControlHighlightColor, presetButtonBackground;
    public boolean presetFrameBorder;
    /** Made from the colours when first needed; dropped when a colour changes. */
    public ColorStateList progressBarTint, controlNormalTint;
    public Drawable controlNormalDrawable;
    /** Bits of what changed since the last save. */
    public int changes;
    public ArrayList<Listener> listeners;

    /** The style the preferences hold. */
    public MediaRouteStyle() {
        SharedPreferences prefs = GlobalHolder.preferences;
        // The preset number indexes PRESETS; a missing key gives preset 0.
        preset = prefs.getInt("screen.style.preset.2", 0);
        // Must run before the reads below, which take the preset's values as defaults, so an unset
        // key follows the preset.
        loadPreset(preset);
        frameColor = prefs.getInt("screen.style.frame_color", presetFrameColor);
        frameBorder = prefs.getBoolean("screen.style.frame_border", presetFrameBorder);
        progressBarStyle = prefs.getInt("screen.style.progress_bar.style", presetProgressBarStyle);
        progressBarColor = prefs.getInt("screen.style.progress_bar.color", presetProgressBarColor);
        progressBarPlacement = prefs.getInt("screen.style.progress_bar.placement", presetProgressBarPlacement);
        controlNormalColor = prefs.getInt("screen.style.control.color.normal", presetControlNormalColor);
        controlHighlightColor = prefs.getInt("screen.style.control.color.highlight", presetControlHighlightColor);
        onScreenButtonBackground = prefs.getInt("screen.style.on_screen_button_background", presetButtonBackground);
    }

    /** Fills the preset fields with the given preset's values. */
    public void loadPreset(int preset) {
        // A stored preset outside 0..PRESETS.length - 1 falls back to preset 0 instead of
        // throwing.
        int[] values = PRESETS[preset >= 0 && preset < PRESETS.length ? preset : 0];
        presetFrameColor = values[0];
        presetFrameBorder = values[1] != 0;
        presetProgressBarStyle = values[2];
        presetProgressBarColor = values[3];
        presetProgressBarPlacement = values[4];
        presetControlNormalColor = values[5];
        presetControlHighlightColor = values[6];
        presetButtonBackground = values[7];
    }

    public static MediaRouteStyle getInstance() {
        if (active == null) {
            // Built from the preferences once; later calls return the same object.
            active = new MediaRouteStyle();
        }
        return active;
    }

    public static MediaRouteStyle getCurrent() {
        return getInstance();
    }

    /** Tints icons in the control colour. */
    public ColorFilter getColorFilter() {
        // SRC_IN keeps the icon's alpha and paints every visible pixel in the control colour; a
        // new filter on each call.
        return new PorterDuffColorFilter(controlNormalColor, PorterDuff.Mode.SRC_IN);
    }

    public int getTextColor() {
        return controlNormalColor;
    }
}
