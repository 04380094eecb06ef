package com.torvonex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/** The app's MultiAutoCompleteTextView (the AppCompat one, tinted by the theme). */
public class MXMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
    /**
     * There is only the XML constructor, so this view is created by layout inflation.
     */
    public MXMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
