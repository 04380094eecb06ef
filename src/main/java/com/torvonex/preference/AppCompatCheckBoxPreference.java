package com.torvonex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import unnamed.StyleableRes2;

/**
 * A preference that displays a checkbox as well as a title and a summary.
 * If the checkbox is checked then the summary-on text will be shown as the
 * summary if it has been set, otherwise {@link #getSummary()} will be shown.
 * If the checkbox is not checked, then the summary-off text will be shown if
 * it has been set. Behavior of {@link #getSummary()} follows that of any
 * Preference.
 */
public class AppCompatCheckBoxPreference extends AppCompatTwoStatePreference {

    /**
     * @param context The Context this is associated with.
     */
    public AppCompatCheckBoxPreference(Context context) {
        this(context, null);
    }

    /**
     * @param context The Context this is associated with.
     * @param attrs   The attributes of the XML tag that is inflating the preference.
     */
    public AppCompatCheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public AppCompatCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readCheckBoxAttributes(context, attrs, defStyleAttr, 0);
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
    public AppCompatCheckBoxPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readCheckBoxAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads summaryOn, summaryOff and disableDependentsState from XML after the superclass has
     * read its own attributes. A refresh is requested only when the summary just read is the one
     * currently shown for the checked state.
     */
    private void readCheckBoxAttributes(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes2.AppCompatCheckBoxPreference, defStyleAttr, defStyleRes);
        summaryOn = a.getString(StyleableRes2.AppCompatCheckBoxPreference_android_summaryOn);
        // summaryOn is only displayed while checked, so the view needs rebinding only in that
        // state.
        if (checked) {
            notifyChanged();
        }
        summaryOff = a.getString(StyleableRes2.AppCompatCheckBoxPreference_android_summaryOff);
        // summaryOff is only displayed while unchecked, so the view needs rebinding only in that
        // state.
        if (!checked) {
            notifyChanged();
        }
        // When this is false, dependents are disabled while the box is unchecked. When true, they
        // are disabled while it is checked.
        disableDependentsState = a.getBoolean(
                StyleableRes2.AppCompatCheckBoxPreference_android_disableDependentsState, false);
        a.recycle();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // The checkbox widget is optional in the layout. Any view with this id that implements
        // Checkable is synced to the stored state.
        View checkboxView = view.findViewById(android.R.id.checkbox);
        if (checkboxView != null && checkboxView instanceof Checkable) {
            ((Checkable) checkboxView).setChecked(checked);
        }

        // Summary priority: the text for the current state if it is non-empty, then getSummary(),
        // otherwise the view is hidden.
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        if (summaryView != null) {
            boolean useDefaultSummary = true;
            if (checked && !TextUtils.isEmpty(summaryOn)) {
                summaryView.setText(summaryOn);
                useDefaultSummary = false;
            } else if (!checked && !TextUtils.isEmpty(summaryOff)) {
                summaryView.setText(summaryOff);
                useDefaultSummary = false;
            }
            if (useDefaultSummary) {
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setText(summary);
                    useDefaultSummary = false;
                }
            }

            // If there is no non-empty text to show, the summary is GONE so the title can take the
            // row's full height.
            int newVisibility = View.GONE;
            if (!useDefaultSummary) {
                newVisibility = View.VISIBLE;
            }
            // Visibility is only set when it differs, which avoids an extra layout request on
            // every bind.
            if (newVisibility != summaryView.getVisibility()) {
                summaryView.setVisibility(newVisibility);
            }
        }
    }
}
