/*
 * Edits the HTTP user agent as text in a dialog that gains a reset button. The shown value is read
 * from AudioEffectSettings.httpUserAgent instead of from storage. A value equal to the default
 * user agent removes the key rather than storing it. Dialog calls run in order:
 * onPrepareDialogBuilder adds the neutral button, onDialogShowing registers this as the show
 * listener, onShow gives the button its click handler, and onClick writes the default into the
 * text field.
 */
package com.torvonex.videoplayer.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.torvonex.preference.AppCompatEditTextPreference;

import unnamed.AlertDialog2;
import unnamed.AppContext;
import unnamed.AudioEffectSettings;
import unnamed.StringFormatter;
import unnamed.StringResources;

public class HttpUserAgentPreference extends AppCompatEditTextPreference implements
        DialogInterface.OnShowListener, View.OnClickListener {
    /**
     * Captured once from getDefaultUserAgent; it is both the text the reset button restores and
     * the value persistString treats as "store nothing".
     */
    public String userAgent;

    public HttpUserAgentPreference(Context context) {
        super(context);
        initialize();
    }

    public HttpUserAgentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HttpUserAgentPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public HttpUserAgentPreference(Context context, AttributeSet attrs, int defStyleAttrs,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);
        initialize();
    }

    /**
     * Every constructor calls this after super, so userAgent is set before any dialog can open.
     */
    public final void initialize() {
        setDefaultValue(AudioEffectSettings.httpUserAgent);
        userAgent = AudioEffectSettings.getDefaultUserAgent();
    }

    @Override
    public void onDialogShowing(Dialog dialog) {
        dialog.setOnShowListener(this);
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog2.AlertDialogBuilder builder) {
        String btnDefaultText = AppContext.getContext().getString(StringResources.button_reset);
        builder.setNeutralButton(btnDefaultText, null);  // no listener here; the click handler is attached in onShow
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        // defaultReturnValue is ignored; the in-memory setting is always returned.
        return AudioEffectSettings.httpUserAgent;
    }

    @Override
    public boolean persistString(String value) {
        // Example: saving text identical to userAgent deletes the key so the default applies, and
        // true is returned as if the write succeeded.
        if (StringFormatter.isEqual(value, userAgent)) {
            final SharedPreferences.Editor editor = AppContext.preferences.edit();
            editor.remove(getKey());
            editor.apply();
            return true;
        } else
            return super.persistString(value);
    }

    public void onShow(DialogInterface dialog) {
        Button button = ((AlertDialog2) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
        // Guarded because getButton returns null when the dialog has no neutral button.
        if (button != null)
            button.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Skipped when the edit field has not been created yet.
        if (editText != null)
            editText.setText(userAgent);
    }

}
