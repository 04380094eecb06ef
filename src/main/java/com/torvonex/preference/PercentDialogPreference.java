/*
 * Edits an integer percent in a text dialog and saves it as an int, clamped to optional minimum
 * and maximum attributes. When the reset option and a default are set, the dialog gets a neutral
 * button labelled with the default, such as "50%". The attributes are read during construction;
 * onPrepareDialogBuilder adds the button, onDialogShowing registers onShow, and onShow attaches
 * onClick to the button. That click only rewrites the text field.
 */
package com.torvonex.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import unnamed.AlertDialog2;
import unnamed.StyleableRes2;

/**
 * The percent selector for preference
 */
@SuppressWarnings("unused")
public class PercentDialogPreference extends AppCompatEditTextPreference
        implements DialogInterface.OnShowListener, View.OnClickListener {

    /**
     * Only true after construction if a default value was found and parsed.
     */
    public boolean showResetButton;
    public int defaultPercent;
    public int minPercent, maxPercent;

    @SuppressWarnings("unused")
    public PercentDialogPreference(Context context) {
        super(context);
        readPercentAttributes(context, null, 0, 0);
    }

    @SuppressWarnings("unused")
    public PercentDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readPercentAttributes(context, attrs, 0, 0);
    }

    @SuppressWarnings("unused")
    public PercentDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readPercentAttributes(context, attrs, defStyleAttr, 0);
    }

    @SuppressWarnings("unused")
    public PercentDialogPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readPercentAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readPercentAttributes(Context context, AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.PercentDialogPreference, defStyleAttr, defStyleRes);
        showResetButton = a.getBoolean(StyleableRes2.PercentDialogPreference_showResetButton, false);
        if (showResetButton) {
            // With no default value attribute, getString gives null, no branch matches and the
            // reset button is switched off; a non-numeric default throws NumberFormatException
            // here.
            Object defaultPercent = a.getString(StyleableRes2.PercentDialogPreference_android_defaultValue);
            if (defaultPercent instanceof Integer) {
                this.defaultPercent = (Integer) defaultPercent;
            } else if (defaultPercent instanceof String) {
                this.defaultPercent = Integer.valueOf((String) defaultPercent);
            } else {
                showResetButton = false;
            }
        }
        // Missing bounds cover the whole int range, so persistString clamps nothing unless they
        // are set.
        minPercent = a.getInt(StyleableRes2.PercentDialogPreference_minValue, Integer.MIN_VALUE);
        maxPercent = a.getInt(StyleableRes2.PercentDialogPreference_maxValue, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    public void onDialogShowing(Dialog dialog) {
        if (showResetButton) {
            // The neutral button can only be looked up once the dialog is shown, so its handler is
            // wired in onShow rather than here.
            dialog.setOnShowListener(this);
        }
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog2.AlertDialogBuilder builder) {
        if (showResetButton) {
            // Neutral button resets the value; its click handler is attached in onShow
            // The listener is null here so the default handler does not dismiss the dialog. onShow
            // sets the real listener on the button.
            builder.setNeutralButton(Integer.toString(defaultPercent) + "%", null);
        }
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        // A null default falls back to defaultPercent, which stays 0 when no reset default was
        // read.
        return String.valueOf(getPersistedInt(
                defaultReturnValue != null ? Integer.valueOf(defaultReturnValue) : defaultPercent));
    }

    @Override
    public void onClick(View v) {
        EditText editText = this.editText;
        // Does nothing when no edit text is held.
        if (editText != null) {
            editText.setText(Integer.toString(defaultPercent));
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button neutralButton = ((AlertDialog2) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setOnClickListener(this);
        }
    }

    @Override
    public boolean persistString(String value) {
        try {
            int intValue;
            if (value != null && value.length() > 0) {
                intValue = Integer.valueOf(value);
                // Example with minValue 10 and maxValue 90: "5" saves 10, "120" saves 90, "40"
                // saves 40.
                if (intValue < minPercent) {
                    intValue = minPercent;
                } else if (intValue > maxPercent) {
                    intValue = maxPercent;
                }
            } else {
                // Null or empty input saves defaultPercent.
                intValue = defaultPercent;
            }
            return persistInt(intValue);
        } catch (NumberFormatException e) {
            // Text that is not a whole number saves nothing and returns false.
            return false;
        }
    }
}
