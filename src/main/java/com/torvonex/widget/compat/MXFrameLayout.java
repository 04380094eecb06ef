package com.torvonex.widget.compat;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The FrameLayout the skin inflater builds for a bare tag, so skinned attributes apply to it. */
public class MXFrameLayout extends FrameLayout {
    public MXFrameLayout(Context context, AttributeSet attrs) {
        // LayoutInflater uses this (Context, AttributeSet) constructor, the only one given here.
        super(context, attrs);
    }
}
