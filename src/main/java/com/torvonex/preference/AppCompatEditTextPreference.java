package com.torvonex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog preference that edits its stored string in an EditText (id android.R.id.edit).
 */
public class AppCompatEditTextPreference extends AppCompatDialogPreference {

    /** The edit field; it keeps the XML attributes of the preference (input type, hint...). */
    public EditText editText;
    public String text;

    public AppCompatEditTextPreference(Context context) {
        this(context, null);
    }

    public AppCompatEditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public AppCompatEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createEditText(context, attrs);
    }

    public AppCompatEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createEditText(context, attrs);
    }

    private void createEditText(Context context, AttributeSet attrs) {
        editText = new EditText(context, attrs);
        // Gives the field the standard edit id, so code looking up android.R.id.edit finds it.
        editText.setId(android.R.id.edit);
        editText.setEnabled(true);
    }

    /**
     * The dialog body: the message (android.R.id.message) above the edit field filled with the
     * stored text.
     */
    @Override
    public View createDialogView() {
        Context context = dialogBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels. For example, density 2.0 gives 32px. There is no bottom padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        layout.addView(message);
        // The same EditText is reused on every opening, and a view can have only one parent. It
        // must leave the previous dialog's layout before addView, or addView throws.
        ViewParent oldParent = editText.getParent();
        if (oldParent != null) {
            ((ViewGroup) oldParent).removeView(editText);
        }
        // Refilled from the stored text on each opening, so edits from a cancelled dialog are
        // lost.
        editText.setText(getText());
        layout.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layout;
    }

    @Override
    public boolean needsSoftInput() {
        return true;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String value = editText.getText().toString();
            // The change listener can veto the new text; then nothing is stored.
            if (callChangeListener(value)) {
                setText(value);
            }
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Dependents are told only when the blocking state flips, so it is read both before and
        // after the change.
        boolean wasBlocking = shouldDisableDependents();
        this.text = text;
        persistString(text);
        boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
        notifyChanged();
    }

    @Override
    public boolean shouldDisableDependents() {
        // Null or empty text disables dependents.
        return text == null || text.length() == 0 || super.shouldDisableDependents();
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is used, or the current text if none is stored.
        // Otherwise the XML default is used.
        setText(restoreValue ? getPersistedString(text) : (String) defaultValue);
    }
}
