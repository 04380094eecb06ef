package com.torvonex.videoplayer.drawerlayout.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import unnamed.AppContext;
import unnamed.ArrayResourceIds;
import unnamed.ColorPickerDialog;
import unnamed.DialogShowHook;

/**
 * The drawer's theme picker: every theme of list_theme_values as a color tile in a
 * ColorPickerDialog; picking one stores its name as "list.theme".
 */
public abstract class AppThemeBaseDialog implements ColorPickerDialog.ColorCallback, DialogInterface.OnDismissListener {

    /** The colors of a name that no theme has. */
    public static int[] defaultColors = {0, 0};
    /** Theme marked "new" in the dialog while the "is_new_theme" flag is set; -1 for none. */
    public static int darkThemeIndex = -1;

    public final Context context;
    public ColorPickerDialog dialog;

    public AppThemeBaseDialog(Context context) {
        this.context = context;
    }

    public abstract int[] getColorsForTheme(String name);

    public abstract String getThemeNameForColors(int[] colors);

    /** Adds the option views below the tiles, before the dialog is shown. */
    public abstract void addOptionViews(ColorPickerDialog dialog);

    /** Called when the dialog has gone. */
    public abstract void onDismiss();

    public void show() {
        // Only an Activity can be finishing; any other context goes ahead.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String[] names = context.getResources().getStringArray(ArrayResourceIds.list_theme_values);
        // Tile i holds the colors of names[i], so the index passed to onColorPicked is a position
        // in list_theme_values, and darkThemeIndex must be one too.
        int[][] colorList = new int[names.length][];
        for (int i = 0; i < names.length; ++i) {
            colorList[i] = getColorsForTheme(names[i]);
        }
        // With no stored theme, "white" is the current one.
        int[] current = getColorsForTheme(AppContext.preferences.getString("list.theme", "white"));
        dialog = new ColorPickerDialog(context, current, current, colorList, 0);
        // A missing "is_new_theme" counts as set. Picking the theme at darkThemeIndex clears it,
        // and once false it stays false.
        if (darkThemeIndex >= 0 && AppContext.preferences.getBoolean("is_new_theme", true)) {
            dialog.newIndex = darkThemeIndex;
        }
        dialog.callback = this;
        // Option views go in before show, so they are laid out with the tiles.
        addOptionViews(dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        DialogShowHook.applyToDialog(dialog);
    }

    @Override
    public void onColorPicked(ColorPickerDialog dialog, int[] colors, int index) {
        AppContext.preferences.edit()
                .putString("list.theme", getThemeNameForColors(colors))
                .putBoolean("is_new_theme", AppContext.preferences.getBoolean("is_new_theme", true) && index != darkThemeIndex)
                .apply();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared first, so the subclass's onDismiss finds no dialog left.
        this.dialog = null;
        onDismiss();
    }
}
