package com.torvonex.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torvonex.app.Apps;

import unnamed.ColorPickerDialog;
import unnamed.DialogManager2;
import unnamed.DialogShowHook;
import unnamed.PreferenceHelper;
import unnamed.StyleableRes2;

/**
 * A preference whose value is the name of one entry of android:entryValues, each shown as a
 * color tile (getColors) in a ColorPickerDialog; picking a tile stores the name of its colors
 * (getNameFor).
 */
public abstract class ColorPickerPreference extends AppCompatPreference
        implements ColorPickerDialog.ColorCallback, DialogInterface.OnDismissListener {

    public CharSequence[] entryValues;
    public String value;
    /** Entry marked "new" in the dialog while the "is_new_theme" flag is set; -1 for none. */
    public int selectedIndex = -1;
    /** The colors of a name that no entry has. */
    public int[] defaultColors = {0, 0};
    public ColorPickerDialog dialog;

    public ColorPickerPreference(Context context) {
        this(context, null);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readEntryValues(context, attrs, defStyleAttr, 0);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readEntryValues(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readEntryValues(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.AppCompatListPreference, defStyleAttr, defStyleRes);
        entryValues = a.getTextArray(StyleableRes2.AppCompatListPreference_android_entryValues);
        a.recycle();
    }

    public abstract int[] getColors(String name);

    public abstract String getNameFor(int[] colors);

    /** Called once the dialog is built, before it is shown. */
    public void onBindDialogView(ColorPickerDialog dialog) {
    }

    /** Called after a tile was picked and its name stored. */
    public void onColorSelected(ColorPickerDialog dialog, int[] colors, int index) {
    }

    /**
     * Unlike the list and text preferences, this does not persist. onColorPicked persists the
     * value before calling it.
     */
    public void setValue(String value) {
        this.value = value;
        notifyChanged();
    }

    @Override
    public void onClick() {
        Activity activity = Apps.findActivity(getContext());
        // Ignored without a live activity, or while this preference's dialog is still showing, so
        // repeated taps cannot open a second one.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // Tile i shows entryValues[i]. entryValues must be present, since its length sizes the
        // list.
        int[][] colorList = new int[entryValues.length][];
        for (int i = 0; i < entryValues.length; ++i) {
            colorList[i] = getColors(entryValues[i].toString());
        }
        // The current colors come from the persisted name, or from value if none is stored. A name
        // no entry has gets defaultColors via getColors.
        int[] current = getColors(getPersistedString(value));
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), current, current, colorList, 0);
        // "is_new_theme" counts as set when it was never stored.
        if (selectedIndex >= 0 && getSharedPreferences().getBoolean("is_new_theme", true)) {
            dialog.newIndex = selectedIndex;
        }
        dialog.setTitle(getTitle());
        dialog.callback = this;
        onBindDialogView(dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        // Kept so that taps are ignored until onDismiss clears it.
        this.dialog = dialog;
        dialog.show();
        DialogShowHook.applyToDialog(dialog);
        if (getContext() instanceof PreferenceHelper) {
            DialogManager2 dialogManager = ((PreferenceHelper) getContext()).dialogManager;
            // The host's dialog manager tracks the dialog, and onDismiss reports its dismissal
            // back.
            dialogManager.add(dialog);
        }
    }

    @Override
    public void onColorPicked(ColorPickerDialog dialog, int[] colors, int index) {
        String name = getNameFor(colors);
        // A vetoed change stores nothing, but onColorSelected still runs.
        if (callChangeListener(name)) {
            persistString(name);
            setValue(name);
        }
        onColorSelected(dialog, colors, index);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getContext() instanceof PreferenceHelper) {
            ((PreferenceHelper) getContext()).dialogManager.onDismiss(dialog);
        }
        this.dialog = null;
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }
}
