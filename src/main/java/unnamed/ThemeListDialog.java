/*
 * Theme picker dialog that pairs each theme name from the list_theme_values array with a primary
 * color and a background read from that theme's style. It maps between names and pairs in both
 * directions. The pairs are built on first lookup and cached in themeEntries, and building them
 * also resets and sets the shared darkThemeIndex. addOptionViews puts two checkboxes in the
 * picker's footer, and onCheckedChanged saves their changes to preferences at once.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.drawerlayout.dialog.AppThemeBaseDialog;

import java.util.Arrays;

public class ThemeListDialog extends AppThemeBaseDialog implements CompoundButton.OnCheckedChangeListener {
    public CheckBox colorizeNotificationCheckBox;
    public CheckBox italicTypefaceCheckBox;

    public Activity activity;

    /**
     * Null until getThemeEntries first runs, then reused for every lookup.
     */
    public ThemeEntry[] themeEntries;

    public static class ThemeEntry {

        public final String name;

        /**
         * Primary color first, background second; getThemeNameForColors matches on both.
         */
        public final int[] colors;

        public ThemeEntry(String name, int color, int background) {
            this.name = name;
            this.colors = new int[]{color, background};
        }
    }

    public ThemeListDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override // com.torvonex.videoplayer.drawerlayout.dialog.AppThemeBaseDialog
    public int[] getColorsForTheme(String str) {
        for (ThemeEntry themeEntry : getThemeEntries()) {
            if (themeEntry.name.equals(str)) {
                return themeEntry.colors;
            }
        }
        return AppThemeBaseDialog.defaultColors;
    }

    @Override // com.torvonex.videoplayer.drawerlayout.dialog.AppThemeBaseDialog
    public String getThemeNameForColors(int[] colors) {
        for (ThemeEntry themeEntry : getThemeEntries()) {
            if (Arrays.equals(themeEntry.colors, colors)) {
                return themeEntry.name;
            }
        }
        // A pair that matches no entry maps to "white".
        return "white";
    }

    public final ThemeEntry[] getThemeEntries() {
        if (this.themeEntries == null) {
            String[] stringArray = AppContext.application.getResources().getStringArray(R.array.list_theme_values);
            ThemeEntry[] themeEntryArr = new ThemeEntry[stringArray.length];
            // darkThemeIndex is static on the base class. It is reset here and then set by a
            // dark_gray or dark_navy2 entry to its index when darkThemeSelectable is on, so with
            // both present the later one wins.
            AppThemeBaseDialog.darkThemeIndex = -1;
            for (int index = 0; index < stringArray.length; index++) {
                // Attributes come from the style that AudioEffectSettings.getThemeStyle gives for
                // the name, and they are recycled once the pair is built.
                TypedArray attributes = AppContext.application.obtainStyledAttributes(AudioEffectSettings.getThemeStyle(stringArray[index]), R.styleable.ListThemePreference);
                String str = stringArray[index];
                int themeType;
                switch (str) {
                    case "black":
                        themeType = 0;
                        break;
                    case "dark_gray":
                        themeType = 1;
                        break;
                    case "dark_navy2":
                        themeType = 2;
                        break;
                    default:
                        themeType = -1;
                        break;
                }
                // -16777216 is 0xFF000000, opaque black; it stays the background unless a case
                // below replaces it.
                int background = -16777216;
                int color;
                switch (themeType) {
                    case 0:
                        // The black theme uses its background color for both values.
                        background = attributes.getColor(R.styleable.ListThemePreference_android_colorBackground, 0);
                        color = background;
                        break;
                    case 1:
                    case 2:
                        if (AudioEffectSettings.darkThemeSelectable) {
                            AppThemeBaseDialog.darkThemeIndex = index;
                        } else {
                            AppThemeBaseDialog.darkThemeIndex = -1;
                        }
                        // Dark themes pair colorPrimary (default -1, opaque white) with their
                        // background color.
                        color = attributes.getColor(R.styleable.ListThemePreference_colorPrimary, -1);
                        background = attributes.getColor(R.styleable.ListThemePreference_android_colorBackground, 0);
                        break;
                    default:
                        // Other themes whose background is black keep the black background and
                        // take the accent color; all others use colorPrimary for both values.
                        if (attributes.getColor(R.styleable.ListThemePreference_android_colorBackground, 0) == -16777216) {
                            color = attributes.getColor(R.styleable.ListThemePreference_colorAccent, 0);
                        } else {
                            background = attributes.getColor(R.styleable.ListThemePreference_colorPrimary, -1);
                            color = background;
                        }
                        break;
                }
                themeEntryArr[index] = new ThemeEntry(stringArray[index], color, background);
                attributes.recycle();
            }
            this.themeEntries = themeEntryArr;
        }
        return this.themeEntries;
    }

    @Override // com.torvonex.videoplayer.drawerlayout.dialog.AppThemeBaseDialog
    public void addOptionViews(ColorPickerDialog colorPickerDialog) {
        ViewGroup viewGroup = (ViewGroup) colorPickerDialog.rootView.findViewById(ViewIds.footer);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View optionsView = layoutInflater.inflate(R.layout.opt_colorize_status_bar, viewGroup);
        CheckBox checkBox = (CheckBox) optionsView.findViewById(R.id.last_media_italic_typeface);
        this.italicTypefaceCheckBox = checkBox;
        // The 2 bit of lastMediaTypeface sets the italic box. The listener is added after
        // setChecked so that the initial state is not written back.
        checkBox.setChecked((AudioEffectSettings.lastMediaTypeface & 2) != 0);
        this.italicTypefaceCheckBox.setOnCheckedChangeListener(this);
        CheckBox checkBox2 = (CheckBox) optionsView.findViewById(R.id.colorize_notification_bar);
        this.colorizeNotificationCheckBox = checkBox2;
        // Before API 21, or when hideColorizeOption is set, the colorize box is hidden and gets no
        // listener.
        if (Build.VERSION.SDK_INT < 21 || AccountUtils.hideColorizeOption) {
            checkBox2.setVisibility(View.GONE);
            return;
        }
        checkBox2.setChecked(AppContext.preferences.sharedPreferences.getBoolean("list.colorize_notification_bar", true));
        this.colorizeNotificationCheckBox.setOnCheckedChangeListener(this);
    }

    @Override // com.torvonex.videoplayer.drawerlayout.dialog.AppThemeBaseDialog
    public void onDismiss() {
        Activity activity = this.activity;
        if (activity != null) {
            L.onDialogDismissed(activity);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = AppContext.preferences.edit();
        if (compoundButton == this.colorizeNotificationCheckBox) {
            editor.putBoolean("list.colorize_notification_bar", isChecked);
        } else if (compoundButton == this.italicTypefaceCheckBox) {
            int typeface = AudioEffectSettings.lastMediaTypeface;
            // -3 is ~2, so unchecking clears only the 2 bit: 3 becomes 1, and checking turns 1
            // back into 3.
            AudioEffectSettings.lastMediaTypeface = isChecked ? typeface | 2 : typeface & (-3);
            editor.putInt("list.last_media_typeface", AudioEffectSettings.lastMediaTypeface);
        }
        // apply stores the change in memory at once and writes it to disk in the background.
        editor.apply();
    }
}
