package com.torvonex.preference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvonex.app.Apps;

import unnamed.AlertDialog2;
import unnamed.DialogManager2;
import unnamed.DialogShowHook;
import unnamed.PreferenceHelper;
import unnamed.StyleableRes2;

/**
 * An abstract {@link Preference} that can load a custom dialog.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AppCompatDialogPreference extends AppCompatPreference
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * The dialog, if it is showing.
     */
    public Dialog dialog;
    /**
     * The builder from the most recent showDialog call. createDialogView reads its context, so it
     * must be assigned before that call.
     */
    public AlertDialog2.AlertDialogBuilder dialogBuilder;
    /**
     * Shared tracker taken from the hosting PreferenceHelper context. Every shown dialog is added
     * to it and removed on dismiss.
     */
    public DialogManager2 dialogTracker;

    // Dialog properties
    public CharSequence
            dialogTitle, dialogMessage, positiveButtonText, negativeButtonText;
    public Drawable dialogIcon;
    public int dialogLayoutResId;

    /**
     * Last button pressed. It is reset to BUTTON_NEGATIVE on each show, so back-press or cancel
     * counts as a negative result.
     */
    public int clickedButton;

    /**
     * @param context The Context in which to find your
     *                preference values.
     */
    @SuppressWarnings("unused")
    public AppCompatDialogPreference(Context context) {
        this(context, null);
    }

    /**
     * @param context The Context in which to find your
     *                preference values.
     * @param attrs   Style attributes that differ from the default
     */
    @SuppressWarnings("unused")
    public AppCompatDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public AppCompatDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readDialogAttributes(context, attrs, defStyleAttr, 0);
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
    @TargetApi(21)
    public AppCompatDialogPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readDialogAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the dialog attributes. It throws if the context is not a PreferenceHelper, because the
     * dialog tracker comes from that context.
     */
    private void readDialogAttributes(Context context, AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
        if (!(context instanceof PreferenceHelper)) {
            throw new IllegalStateException(
                    "Can't be used outside MXPreferenceActivity.");
        }
        dialogTracker = ((PreferenceHelper) context).dialogManager;

        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.AppCompatDialogPreference, defStyleAttr, defStyleRes);
        dialogTitle = a.getString(
                StyleableRes2.AppCompatDialogPreference_android_dialogTitle);
        // If no dialogTitle attribute is given, the preference title is used. That title is read
        // after the superclass constructor has run.
        if (dialogTitle == null) {
            // Fallback to Preference Title
            dialogTitle = getTitle();
        }
        dialogMessage = a.getString(
                StyleableRes2.AppCompatDialogPreference_android_dialogMessage);
        dialogIcon = a.getDrawable(
                StyleableRes2.AppCompatDialogPreference_android_dialogIcon);
        positiveButtonText = a.getString(
                StyleableRes2.AppCompatDialogPreference_android_positiveButtonText);
        negativeButtonText = a.getString(
                StyleableRes2.AppCompatDialogPreference_android_negativeButtonText);
        // If the attribute is absent, the current field value (0) is kept. A value of 0 means no
        // custom layout, so the plain message is shown.
        dialogLayoutResId = a.getResourceId(
                StyleableRes2.AppCompatDialogPreference_android_dialogLayout,
                dialogLayoutResId
        );
        a.recycle();
    }

    /**
     * Called right before the dialog is shown.
     */
    @SuppressWarnings("WeakerAccess")
    public void onDialogShowing(Dialog dialog) {
    }

    /**
     * Sets up the {@link AlertDialog2.AlertDialogBuilder} and calls
     * {@link #onDialogShowing(Dialog)}.
     */
    public void showDialog(Bundle state) {
        Context context = getContext();
        Activity activity = Apps.findActivity(context);

        // There is no window to attach to without a live activity, so nothing is shown and no
        // state changes.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // This must be reset before creating the dialog so a dismiss without any button press
        // reports a negative result.
        clickedButton = DialogInterface.BUTTON_NEGATIVE;
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(
                context);
        builder.setTitle(dialogTitle);
        builder.setIcon(dialogIcon);
        builder.setPositiveButton(positiveButtonText, this);
        builder.setNegativeButton(negativeButtonText, this);
        // This is stored before createDialogView runs, because that method inflates with the
        // builder's context.
        this.dialogBuilder = builder;

        // When a custom view is used, the message goes into its android.R.id.message child instead
        // of the alert's own message area.
        View contentView = createDialogView();
        if (contentView != null) {
            bindDialogMessage(contentView);
            // The inflated view is used as given.
            dialogBuilder.setView(contentView);
        } else {
            dialogBuilder.setMessage(dialogMessage);
        }
        // Subclass hook. It runs after the defaults are set so it can override buttons, items or
        // the view.
        onPrepareDialogBuilder(dialogBuilder);

        Dialog dialog = dialogBuilder.create();
        this.dialog = dialog;
        // A non-null state comes from onRestoreInstanceState, restoring the dialog as it was
        // before a configuration change.
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        if (needsSoftInput()) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // This preference acts as the dismiss listener so the tracker is cleaned up and
        // onDialogClosed fires.
        dialog.setOnDismissListener(this);
        // Called before show(), so subclasses can still attach an OnShowListener.
        onDialogShowing(dialog);
        dialog.show();
        DialogShowHook.applyToDialog(dialog);
        DialogManager2 dialogTracker = this.dialogTracker;
        // Registered only after show(); onDismiss removes the dialog again.
        dialogTracker.dialogs.add(dialog);
        dialogTracker.notifyShown(dialog);
    }

    /**
     * Binds the dialog message to the dialog message View.
     */
    public void bindDialogMessage(View contentView) {
        View dialogMessageView = contentView.findViewById(android.R.id.message);
        if (dialogMessageView != null) {
            CharSequence message = dialogMessage;
            // The message view is hidden when the message is null or empty. Text is set only if
            // the view is a TextView.
            int newVisibility = View.GONE;
            if (!TextUtils.isEmpty(message)) {
                if (dialogMessageView instanceof TextView) {
                    ((TextView) dialogMessageView).setText(message);
                }
                newVisibility = View.VISIBLE;
            }
            if (dialogMessageView.getVisibility() != newVisibility) {
                dialogMessageView.setVisibility(newVisibility);
            }
        }
    }

    /**
     * Prepares the dialog builder to be shown when the preference is clicked.
     */
    @SuppressWarnings("unused")
    public void onPrepareDialogBuilder(AlertDialog2.AlertDialogBuilder builder) {
    }

    /**
     * Called when the dialog is dismissed and should be used to save data to
     * the {@link android.content.SharedPreferences}.
     *
     * @param positiveResult Whether the positive button was clicked (true), or
     *                       the negative button was clicked or the dialog was canceled (false).
     */
    @SuppressWarnings("unused")
    public void onDialogClosed(boolean positiveResult) {
    }

    /**
     * Returns whether this Preference's dialog should show a soft keyboard
     * when shown.
     *
     * @return True if the dialog should show a soft keyboard; false, otherwise.
     */
    public boolean needsSoftInput() {
        return false;
    }

    /**
     * Creates the custom content view for the dialog (if desired).
     *
     * @return the custom content view for the dialog or null to just show the
     * message in the dialog body.
     */
    @SuppressWarnings("WeakerAccess")
    public View createDialogView() {
        // 0 means no dialogLayout attribute was given, so the caller falls back to a plain
        // message.
        if (dialogLayoutResId == 0) {
            return null;
        }

        Context context = dialogBuilder.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is passed, so layout params from the root of the XML are not applied.
        return inflater.inflate(dialogLayoutResId, null);
    }

    /**
     * Shows the dialog unless it is already showing.
     *
     * @see #showDialog(Bundle state)
     */
    @Override
    public void onClick() {
        Dialog dialog = this.dialog;
        // This prevents stacking a second dialog when the preference is tapped again while one is
        // visible.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        showDialog((Bundle) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Records the button only. The result is acted on in onDismiss, which also covers a
        // cancel.
        clickedButton = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The tracker entry must be removed before onDialogClosed so the subclass sees no stale
        // dialog.
        DialogManager2 dialogTracker = this.dialogTracker;
        dialogTracker.dialogs.remove(dialog);
        dialogTracker.notifyDismissed(dialog);
        this.dialog = null;
        // Only BUTTON_POSITIVE counts as a positive result. Negative, neutral and cancel all give
        // false.
        onDialogClosed(clickedButton == DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // An exact class match is used, so a subclass's own SavedState type is passed to super
        // unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // The dialog is reopened only if it was showing when saved, with its own saved view state.
        if (myState.isDialogShowing) {
            showDialog(myState.dialogState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Dialog dialog = this.dialog;
        // Extra state is written only while the dialog is showing. Otherwise the plain superclass
        // state is returned.
        if (dialog != null && dialog.isShowing()) {
            SavedState myState = new SavedState(superState);
            myState.isDialogShowing = true;
            myState.dialogState = this.dialog.onSaveInstanceState();
            return myState;
        }
        return superState;
    }

    public static class SavedState extends BaseSavedState {
        public boolean isDialogShowing;
        public Bundle dialogState;

        public SavedState(Parcel source) {
            super(source);
            // The read order must match writeToParcel: the flag as an int of 1 or 0, then the
            // dialog bundle.
            isDialogShowing = source.readInt() == 1;
            dialogState = source.readBundle();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isDialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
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
