/*
 * Stores the text typed into an edit-text preference as a float in shared preferences. Both
 * directions convert, so reads turn the stored float back into a string for the field.
 */
package com.torvonex.preference;

import android.content.Context;
import android.util.AttributeSet;

public class EditFloatPreference extends AppCompatEditTextPreference {
    public EditFloatPreference(Context context) {
        super(context);
    }

    public EditFloatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFloatPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public
    String getPersistedString(String defaultReturnValue) {
        return String.valueOf(getPersistedFloat(
                defaultReturnValue != null ? Float.valueOf(defaultReturnValue) : 0.0f));
    }

    @Override
    public
    boolean persistString(String value) {
        try {
            // Null or empty text is saved as 0.0; for example "2.5" saves 2.5f.
            return (value != null && value.length() > 0)
                    ? persistFloat(Float.valueOf(value))
                    : persistFloat(0.0f);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "abc", is also saved as 0.0 instead of failing.
            return persistFloat(0.0f);
        }
    }
}
