package com.torvonex.videoplayer.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvonex.preference.ColorPickerPreference;

import java.util.Arrays;

import unnamed.AccountUtils;
import unnamed.AppContext;
import unnamed.AudioEffectSettings;
import unnamed.ColorPickerDialog;
import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.StyleableIds;
import unnamed.ArrayResourceIds;

/**
 * Color-picker preference for list themes. getThemes builds and caches one ThemeEntry, a name plus
 * two colors, per value in the theme array, reading each theme's styled attributes. getColors and
 * getNameFor map between those names and color pairs for the picker. The dialog footer adds
 * checkboxes for an italic last-media typeface and a colorized notification bar, and their changes
 * go straight to shared preferences.
 */
public final class ListThemePreference extends ColorPickerPreference
        implements CompoundButton.OnCheckedChangeListener {
    public CheckBox colorizeNotificationBox;
    public CheckBox italicTypefaceBox;
    /**
     * Null until the first getThemes call, then reused for the preference's lifetime.
     */
    public ThemeEntry[] themes;

    public ListThemePreference(Context context) {
        super(context);
    }

    public ListThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListThemePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListThemePreference(Context context, AttributeSet attrs, int defStyleAttrs,
                               int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public void onBindDialogView(ColorPickerDialog dialog) {
        // With a non-null root, inflate attaches the layout to the footer and returns that footer,
        // so the lookups below search the footer.
        View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.opt_colorize_status_bar,
                        (ViewGroup)dialog.rootView.findViewById(ViewIds.footer));

        italicTypefaceBox = (CheckBox)view.findViewById(ViewIds.last_media_italic_typeface);
        // Tests only the ITALIC bit; flags of BOLD_ITALIC (3) show as checked.
        italicTypefaceBox.setChecked((AudioEffectSettings.lastMediaTypefaceFlags & Typeface.ITALIC) != 0);
        italicTypefaceBox.setOnCheckedChangeListener(this);
        colorizeNotificationBox = (CheckBox)view.findViewById(ViewIds.colorize_notification_bar);
        // On older platforms or limited accounts, the box is hidden and gets no listener, so
        // onCheckedChanged never sees it. The stored flag defaults to true when absent.
        if (Build.VERSION.SDK_INT >= 21 && !AccountUtils.isLimited) {
            colorizeNotificationBox.setChecked(AppContext.preferences.sharedPreferences.getBoolean("list.colorize_notification_bar", true));
            colorizeNotificationBox.setOnCheckedChangeListener(this);
        } else
            colorizeNotificationBox.setVisibility(View.GONE);
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int[] colors, int index) {
        // selectedIndex comes from getThemes; when it is -1, no valid index matches and the flag
        // stays untouched.
        if (index == selectedIndex)
            AppContext.preferences.edit().putBoolean("is_new_theme", false).apply();
    }

    @Override
    public int[] getColors(String name) {
        // Linear search by name; an unknown name falls back to defaultColors.
        for (ThemeEntry theme: getThemes())
            if (theme.name.equals(name))
                return theme.colors;
        return defaultColors;
    }

    public final ThemeEntry[] getThemes() {
        if (themes == null) {
            String[] values = AppContext.context.getResources()
                    .getStringArray(ArrayResourceIds.list_theme_values);
            ThemeEntry[] colors = new ThemeEntry[values.length];
            // Reset before the loop. Each dark_gray or dark_navy2 entry overwrites it, so the
            // later of the two in array order decides. Example: dark_gray at 3 and dark_navy2 at 5
            // with useColorizedPrimary true gives 5.
            selectedIndex = -1;
            for (int i = 0; i < values.length; ++i) {
                int primary, secondary;
                TypedArray style = AppContext.context.obtainStyledAttributes(
                        AudioEffectSettings.getThemeResId(values[i]), StyleableIds.ListThemePreference);
                switch (values[i]) {
                case "black":
                    // Both slots hold the background color.
                    primary = style.getColor(StyleableIds.ListThemePreference_android_colorBackground, 0);
                    secondary = primary;
                    break;
                case "dark_gray":
                case "dark_navy2":
                    if (AudioEffectSettings.useColorizedPrimary)
                        selectedIndex = i;
                    else
                        selectedIndex = -1;
                    // Primary in the first slot and background in the second, unlike the other
                    // cases.
                    primary = style.getColor(StyleableIds.ListThemePreference_colorPrimary, -1);
                    secondary = style.getColor(StyleableIds.ListThemePreference_android_colorBackground, 0);
                    break;
                default:
                    int background = style.getColor(StyleableIds.ListThemePreference_android_colorBackground, 0);
                    if (background == -16777216) {
                        // Pure black background: use the accent colour instead.
                        primary = style.getColor(StyleableIds.ListThemePreference_colorAccent, 0);
                        secondary = background;
                    } else {
                        // Otherwise both slots hold colorPrimary, defaulting to -1 (opaque white)
                        // when the theme lacks it.
                        primary = style.getColor(StyleableIds.ListThemePreference_colorPrimary, -1);
                        secondary = primary;
                    }
                    break;
                }
                colors[i] = new ThemeEntry(values[i], primary, secondary);
                // Released each iteration, after all reads for that theme.
                style.recycle();
            }
            // Assigned only after the loop completes, so the cache never holds a partly filled
            // array.
            themes = colors;
        }
        return themes;
    }

    @Override
    public String getNameFor(int[] colors) {
        // Arrays.equals needs both slots to match. If two themes resolve to the same pair, the
        // first in array order wins.
        for (ThemeEntry theme: getThemes())
            if (Arrays.equals(theme.colors, colors))
                return theme.name;
        return "white";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SharedPreferences.Editor editor = AppContext.preferences.edit();
        // apply runs even when neither box matched, committing an empty edit.
        if (buttonView == colorizeNotificationBox)
            editor.putBoolean("list.colorize_notification_bar", isChecked);
        else if (buttonView == italicTypefaceBox) {
            // Sets or clears only the ITALIC bit. Example: BOLD (1) checked becomes 3, and 3
            // unchecked returns to 1. Both the in-memory flags and the stored int are updated.
            AudioEffectSettings.lastMediaTypefaceFlags =
                    isChecked ? (AudioEffectSettings.lastMediaTypefaceFlags | Typeface.ITALIC)
                              : (AudioEffectSettings.lastMediaTypefaceFlags & ~Typeface.ITALIC);
            editor.putInt("list.last_media_typeface", AudioEffectSettings.lastMediaTypefaceFlags);
        }
        editor.apply();
    }

    public static class ThemeEntry {
        public final String name;
        public final int[] colors;

        public ThemeEntry(String name, int primary, int secondary) {
            this.name = name;
            // Order is fixed as primary then secondary, which getNameFor relies on when comparing
            // pairs.
            this.colors = new int[] {primary, secondary};
        }
    }
}
