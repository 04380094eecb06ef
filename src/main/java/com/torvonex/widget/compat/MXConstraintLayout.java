package com.torvonex.widget.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The ConstraintLayout the skin inflater builds for a bare tag, so skinned attributes apply to it. */
public class MXConstraintLayout extends ConstraintLayout {
    public MXConstraintLayout(Context context, AttributeSet attrs) {
        // LayoutInflater builds views through this (Context, AttributeSet) constructor, the only
        // one given here.
        super(context, attrs);
    }
}
