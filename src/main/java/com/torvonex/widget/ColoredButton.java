package com.torvonex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button; its colours come from the theme (tinted like the other AppCompat widgets). */
public class ColoredButton extends AppCompatButton {
    /**
     * There is only the XML constructor, so this button is created by layout inflation.
     */
    public ColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
