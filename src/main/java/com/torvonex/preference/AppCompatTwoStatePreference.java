package com.torvonex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A preference with two states (checked, unchecked) stored as a boolean under its key; a click
 * toggles it.
 */
public class AppCompatTwoStatePreference extends AppCompatPreference {

    public boolean checked;
    public CharSequence summaryOn, summaryOff;
    public boolean disableDependentsState;

    public AppCompatTwoStatePreference(Context context) {
        super(context);
    }

    public AppCompatTwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCompatTwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setCheckedValue(newValue);
        }
    }

    /**
     * Stores the state and refreshes the view and the dependents when it changes.
     */
    public void setCheckedValue(boolean checked) {
        // An unchanged state is neither persisted nor notified. A fresh instance set to false
        // therefore writes nothing and leaves dependents untold.
        if (this.checked != checked) {
            this.checked = checked;
            persistBoolean(checked);
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    @Override
    public boolean shouldDisableDependents() {
        // With disableDependentsState true, checked disables dependents; otherwise unchecked does.
        boolean shouldDisable = disableDependentsState ? checked : !checked;
        return shouldDisable || super.shouldDisableDependents();
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // defaultValue must be a non-null Boolean here; unboxing null throws NullPointerException.
        setCheckedValue(restoreValue ? getPersistedBoolean(checked) : (Boolean) defaultValue);
    }
}
