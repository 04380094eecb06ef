package com.torvonex.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import unnamed.AlertDialog2;
import unnamed.StyleableRes2;

/**
 * A dialog preference that picks one of entries and stores the matching entryValues string
 * under its key.
 */
public class AppCompatListPreference extends AppCompatDialogPreference {

    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;
    /** Row tapped in the open dialog; -1 when none. */
    public int clickedIndex = -1;

    public AppCompatListPreference(Context context) {
        this(context, null);
    }

    public AppCompatListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public AppCompatListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readListAttributes(context, attrs, defStyleAttr, 0);
    }

    public AppCompatListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readListAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readListAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.AppCompatListPreference, defStyleAttr, defStyleRes);
        entries = a.getTextArray(StyleableRes2.AppCompatListPreference_android_entries);
        entryValues = a.getTextArray(StyleableRes2.AppCompatListPreference_android_entryValues);
        a.recycle();
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so with duplicate values the last index wins. Returns -1 for a
            // null value, missing entryValues or no match.
            for (int i = entryValues.length - 1; i >= 0; --i) {
                if (entryValues[i].toString().equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog2.AlertDialogBuilder builder) {
        // Rows come from entries, but the stored value is the entryValues element at the same
        // index. Both arrays must exist and line up.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        // Pre-checks the row of the current value; -1 leaves no row checked.
        clickedIndex = findIndexOfValue(value);
        builder.setSingleChoiceItems(entries, clickedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap picks the row and closes the dialog as if OK was pressed.
                clickedIndex = which;
                clickedButton = DialogInterface.BUTTON_POSITIVE;
                dialog.dismiss();
            }
        });
        // There is no OK button: tapping a row commits it.
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Without a tapped row (clickedIndex -1) nothing is stored, even on a positive close.
        if (positiveResult && clickedIndex >= 0 && entryValues != null) {
            String newValue = entryValues[clickedIndex].toString();
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is used, or the current value if none is stored.
        // Otherwise the XML default is used.
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }
}
