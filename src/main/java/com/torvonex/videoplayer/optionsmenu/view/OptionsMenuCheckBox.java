/*
 * A checkbox for the options menu whose constructors and setChecked override pass straight through
 * to AppCompatCheckBox without adding behavior.
 */
package com.torvonex.videoplayer.optionsmenu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class OptionsMenuCheckBox extends AppCompatCheckBox {
    public OptionsMenuCheckBox(Context context) {
        super(context);
    }

    public OptionsMenuCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsMenuCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean z) {
        super.setChecked(z);
    }
}
