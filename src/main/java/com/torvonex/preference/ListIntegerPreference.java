/*
 * Keeps a list preference's selected entry value as an int in shared preferences, turning it back
 * into a string on read so the list can match it against its entry values.
 */
package com.torvonex.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListIntegerPreference extends AppCompatListPreference {
    public ListIntegerPreference(Context context) {
        super(context);
    }

    public ListIntegerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        return String.valueOf(getPersistedInt(
                defaultReturnValue != null ? Integer.valueOf(defaultReturnValue) : 0));
    }

    @Override
    public boolean persistString(String value) {
        try {
            // Null or empty values save 0; "12" saves 12.
            return (value != null && value.length() > 0)
                    ? persistInt(Integer.valueOf(value))
                    : persistInt(0);
        } catch (NumberFormatException e) {
            // Values that are not whole numbers also save 0.
            return persistInt(0);
        }
    }
}
