/*
 * Makes a CoordinatorLayout child depend on any AppBarLayout sibling, so the layout calls
 * onDependentViewChanged when that bar moves or resizes. The child must be an AppCompatButton, or
 * the casts throw ClassCastException. onDependentViewChanged returns false, which reports that the
 * child's position and size are unchanged.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class MyFloatingButtonBehavior extends CoordinatorLayout.Behavior {

    /**
     * This two-argument constructor is what lets the behavior be named in a layout_behavior
     * attribute.
     */
    public MyFloatingButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        AppCompatButton btn = (AppCompatButton) child;
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        AppCompatButton btn = (AppCompatButton) child ;
        if (dependency instanceof AppBarLayout) {
        }

        return false;
    }
}
