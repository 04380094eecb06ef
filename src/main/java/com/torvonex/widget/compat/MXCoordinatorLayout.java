package com.torvonex.widget.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The CoordinatorLayout the skin inflater builds for a bare tag, so skinned attributes apply to it. */
public class MXCoordinatorLayout extends CoordinatorLayout {
    public MXCoordinatorLayout(Context context, AttributeSet attrs) {
        // LayoutInflater builds views through this (Context, AttributeSet) constructor, the only
        // one given here.
        super(context, attrs);
    }
}
