/*
 * Lets the user pick a list of locales in a dialog, saves the choice as one comma-separated
 * string, and shows it as the preference summary. Constructors read the filter flag and the dialog
 * title from XML attributes. A tap opens a dialog built by LanguagePreferenceBuilder, and its OK
 * button calls back into onClick(DialogInterface, int), which reads the selection, persists it and
 * refreshes the summary. The locales field is filled by onSetInitialValue and then by each
 * confirmed selection. While the dialog is open, its state is saved in SavedState and reopened on
 * restore.
 */
package com.torvonex.videoplayer.preference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

import com.torvonex.app.Apps;
import com.torvonex.preference.AppCompatPreference;
import com.torvonex.videoplayer.L;

import java.util.Locale;

import unnamed.AlertDialog2;
import unnamed.AudioEffectSettings;
import unnamed.LanguagePreferenceBuilder;
import unnamed.LocaleListParser;
import unnamed.StyleableIds;

/**
 * The dialog, its builder and the locales array are kept in fields so the dialog click callback
 * can read the builder's selection.
 */
public final class LocaleSelectorPreference extends AppCompatPreference
        implements DialogInterface.OnClickListener {

    /**
     * Dialog.
     **/

    public int flags;
    public String dialogTitle;
    public AlertDialog2 dialog;
    public LanguagePreferenceBuilder dialogBuilder;

    /**
     * Preferences.
     **/

    public Locale[] locales;

    /**
     * Summary shown when no locale is selected.
     **/

    public CharSequence defaultSummary;

    /**
     * Constructors.
     **/

    @TargetApi(21)
    public LocaleSelectorPreference(final Context context) {
        super(context);
        readLocaleAttributes(context, null, 0, 0);
    }

    public LocaleSelectorPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readLocaleAttributes(context, attrs, 0, 0);
    }

    public LocaleSelectorPreference(
            final Context context, final AttributeSet attrs, final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        readLocaleAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public LocaleSelectorPreference(final Context context, final AttributeSet attrs,
                                    final int defStyleAttr, final int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readLocaleAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readLocaleAttributes(
            final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        // This is read before any update, so it keeps the summary from XML or the style, which is
        // shown again whenever the list is empty.
        defaultSummary = getSummary();

        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.LocaleSelectorPreference, defStyleAttr, defStyleRes);
        // Flag bit 1: ignore the country code.
        if (a.getBoolean(StyleableIds.LocaleSelectorPreference_ignoreCountryCode, false))
            flags |= 1;
        dialogTitle = a.getString(StyleableIds.LocaleSelectorPreference_android_dialogTitle);
        // Without a dialog title attribute, the preference's own title is used; if both are
        // absent, the dialog keeps whatever title the builder gave it.
        if (dialogTitle == null) {
            dialogTitle = a.getString(StyleableIds.LocaleSelectorPreference_android_title);
        }
        a.recycle();
    }

    /**
     * locales must be non-null here; onSetInitialValue sets it before the first call. An empty
     * array shows defaultSummary instead of the joined list.
     */
    public final void updateSummary() {
        setSummary(
            locales.length > 0 ?
                AudioEffectSettings.join(locales, ", ", false) :
                defaultSummary
        );
    }

    /**
     * Show dialog.
     **/

    public final void showDialog(final Bundle state) {
        final Context context = getContext();

        // Showing a dialog for an activity that is already finishing would fail, so nothing is
        // opened in that case.
        Activity currentActivity = Apps.findActivity(context);
        if (currentActivity != null && currentActivity.isFinishing())
            return;

        // A new builder is made on every show, and the click callback reads the selection from it.
        // The flag bits and the current locales must be set before buildSelector.
        dialogBuilder = new LanguagePreferenceBuilder(context);

        dialogBuilder.filterMode = flags;
        dialogBuilder.supportedLocales = locales;

        dialog = dialogBuilder.buildSelector();

        if (dialogTitle != null) {
            dialog.setTitle(dialogTitle);
        }
        if (state != null) {
            // Restoring the saved bundle before show brings back the state the dialog had before
            // the activity was recreated.
            dialog.onRestoreInstanceState(state);
        }
        dialog.setCanceledOnTouchOutside(true);

        // Only the positive button has a listener, so the selection is read and persisted only on
        // OK.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);

        dialog.show();
    }

    /**
     * Click.
     **/

    @Override
    public void onClick() {
        // Repeated taps while the dialog is open do nothing, so a second dialog is never stacked
        // on the first.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        showDialog(null);
    }

    /**
     * OnClickListener
     **/

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which argument is not checked because only the OK button registers this listener.
        locales = dialogBuilder.getSelectedLocales();
        boolean first = true;
        // L.sb is a shared builder, so it is cleared first. For example, selecting en_US and fr
        // builds "en_US,fr".
        L.sb.setLength(0);
        for (Locale locale : locales) {
            if (first) {
                first = false;
            } else {
                L.sb.append(',');
            }
            L.sb.append(locale.toString());

            String eventName = "prefLang:" + locale.getDisplayLanguage(Locale.ENGLISH);
        }
        // onSetInitialValue reads this string back through LocaleListParser on the next start.
        persistString(L.sb.toString());
        updateSummary();
    }

    /**
     * Default values.
     **/

    @Override
    public Object onGetDefaultValue(final TypedArray a, final int index) {
        return LocaleListParser.parse(a.getString(index));
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Anything other than SavedState passes straight to the superclass. This includes the
        // plain state returned when no dialog was open.
        if (state == null || !(state instanceof LocaleSelectorPreference.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final LocaleSelectorPreference.SavedState myState = (LocaleSelectorPreference.SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());

        // A SavedState is only created while the dialog was showing, so restoring it always
        // reopens the dialog.
        showDialog(myState.dialogState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        // When no dialog is visible, no extra state is needed and the superclass state is returned
        // unchanged.
        if (dialog == null || !dialog.isShowing()) {
            return superState;
        }

        final LocaleSelectorPreference.SavedState myState =
                new LocaleSelectorPreference.SavedState(superState);
        myState.dialogState = dialog.onSaveInstanceState();
        return myState;
    }

    @Override
    public void onSetInitialValue(final boolean restore, final Object defaultValue) {
        // When restoring, the persisted string is parsed, with null as the fallback. Otherwise the
        // value comes from onGetDefaultValue, parsed from the XML default.
        this.locales = (Locale[]) (restore ?
            LocaleListParser.parse(getPersistedString(null)) :
            defaultValue);
        updateSummary();
    }

    public static class SavedState extends Preference.BaseSavedState {
        public Bundle dialogState;

        /**
         * The fields are read in the same order writeToParcel writes them: the superclass state
         * first, then the dialog bundle.
         */
        public SavedState(final Parcel source) {
            super(source);
            dialogState = source.readBundle();
        }

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(dialogState);
        }

        @SuppressWarnings("hiding")
        public static final Parcelable.Creator<LocaleSelectorPreference.SavedState> CREATOR =
            new Parcelable.Creator<LocaleSelectorPreference.SavedState>() {
                @Override
                public LocaleSelectorPreference.SavedState createFromParcel(final Parcel source) {
                    return new LocaleSelectorPreference.SavedState(source);
                }

                @Override
                public LocaleSelectorPreference.SavedState[] newArray(final int size) {
                    return new LocaleSelectorPreference.SavedState[size];
                }
            };
    }

}
