package com.torvonex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The app's AutoCompleteTextView (the AppCompat one, tinted by the theme). */
public class MXAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Each constructor only forwards to AppCompat. The view can be built in code or inflated with
     * a style attribute.
     */
    public MXAutoCompleteTextView(Context context) {
        super(context);
    }

    public MXAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
