package com.torvonex.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

import unnamed.AlertDialog2;
import unnamed.StyleableRes2;

/**
 * A multi-select dialog preference whose value is a set of entryValues strings. Edits go into
 * pendingValues and are copied to selectedValues only on a positive close.
 */
@SuppressWarnings("WeakerAccess")
public class AppCompatMultiSelectListPreference extends AppCompatDialogPreference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    /**
     * The committed selection. It is changed only in onDialogClosed and onSetInitialValue.
     */
    public Set<String> selectedValues = new HashSet<>();
    /**
     * Working copy edited while the dialog is open. It is reset from selectedValues each time the
     * dialog is prepared.
     */
    public Set<String> pendingValues = new HashSet<>();
    /**
     * True once any toggle actually added or removed a value. This avoids persisting and notifying
     * when nothing changed.
     */
    public boolean valuesChanged;

    /**
     * @param context The Context in which to find your
     *                preference values.
     */
    @SuppressWarnings("unused")
    public AppCompatMultiSelectListPreference(Context context) {
        this(context, null);
    }

    /**
     * @param context The Context in which to find your
     *                preference values.
     * @param attrs   Style attributes that differ from the default
     */
    @SuppressWarnings("unused")
    public AppCompatMultiSelectListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public AppCompatMultiSelectListPreference(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readEntryAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     * @param defStyleRes  A resource identifier of a style resource that supplies default values
     *                     for the view, used only if defStyleAttr is 0 or can not be found in the
     *                     theme. Can be 0 to not look for defaults.
     */
    @SuppressWarnings("unused")
    public AppCompatMultiSelectListPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readEntryAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readEntryAttributes(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.AppCompatMultiSelectListPreference,
                defStyleAttr, defStyleRes
        );
        entries = a.getTextArray(
                StyleableRes2.AppCompatMultiSelectListPreference_android_entries);
        entryValues = a.getTextArray(
                StyleableRes2.AppCompatMultiSelectListPreference_android_entryValues);
        a.recycle();
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog2.AlertDialogBuilder builder) {
        // Both arrays are required. The checked state is indexed by entryValues while labels come
        // from entries, so they must line up one-to-one.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "MultiSelectListPreference requires an entries array and an entryValues array."
            );
        }

        int length = entryValues.length;
        Set<String> values = selectedValues;
        boolean[] checkedItems = new boolean[length];
        // Example: entryValues {"a","b","c"} with selected {"c"} gives checked states {false,true?
        // no: false,false,true}.
        for (int i = 0; i < length; i++) {
            checkedItems[i] = values.contains(entryValues[i].toString());
        }

        builder.setMultiChoiceItems(
                entries, checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The result of add/remove is true only when the set really changed.
                        // Toggling an item on and back off still leaves valuesChanged true.
                        valuesChanged |= isChecked
                                ? pendingValues.add(entryValues[which].toString())
                                : pendingValues.remove(entryValues[which].toString());
                    }
                }
        );

        // The reset happens after the listener is set up, but before any click, so each dialog
        // starts from the committed selection.
        pendingValues.clear();
        pendingValues.addAll(selectedValues);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // A cancel, a negative close, or an unchanged selection leaves the stored value alone. The
        // change listener can also veto the update.
        if (positiveResult && valuesChanged) {
            Set<String> values = pendingValues;
            if (callChangeListener(values)) {
                selectedValues.clear();
                selectedValues.addAll(values);
                persistStringSet(values);
            }
        }
        // Always cleared so the next dialog starts with no pending change.
        valuesChanged = false;
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The default value must be a text array resource. Each item is converted to a String.
        CharSequence[] defaultValues = a.getTextArray(index);
        int length = defaultValues.length;
        HashSet<String> values = new HashSet<>();
        for (int i = 0; i < length; i++) {
            values.add(defaultValues[i].toString());
        }
        return values;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Persistent values are restored from SharedPreferences, so the selection is saved into
        // the parcel only when not persisted.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.savedValues = selectedValues;
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        selectedValues.clear();
        selectedValues.addAll(myState.savedValues);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        Set<String> values;
        if (restoreValue) {
            // restoreValue reads the stored set, falling back to the current selection when the
            // key is missing.
            values = getPersistedStringSet(selectedValues);
        } else {
            //noinspection unchecked
            values = (Set<String>) defaultValue;
        }
        selectedValues.clear();
        selectedValues.addAll(values);
        // The value is written back so a default becomes the stored value on first use.
        persistStringSet(values);
    }

    public static class SavedState extends BaseSavedState {
        public Set<String> savedValues;

        public SavedState(Parcel source) {
            super(source);

            savedValues = new HashSet<>();
            // Uses AppCompatPreference's length-prefixed format. A length of -1 would mean null.
            String[] valueStrings = readStringArray(source);
            for (String value : valueStrings) {
                savedValues.add(value);
            }
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            writeStringArray(dest, savedValues.toArray(new String[0]));
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
