/*
 * An image view that spins itself with a linear rotation loaded from a resource while it is shown
 * and drops the rotation when it is hidden. Both visibility hooks lead into startRotation, which
 * does nothing while an animation is already attached, so repeated visibility events do not
 * restart the spin.
 */
package com.torvonex.cast.controller.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import unnamed.AnimIds;

@SuppressLint("AppCompatCustomView")
public class AutoRotateView extends ImageView {

    public Animation animation;

    public AutoRotateView(Context context) {
        super(context);
    }

    public AutoRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoRotateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Starts the rotation if it's not already running.
     */
    public final void startRotation() {
        // getAnimation reads what is attached to the view rather than the field, so any animation
        // already running blocks a reload.
        if (getAnimation() != null) {
            return;
        }

        animation = AnimationUtils.loadAnimation(getContext(), AnimIds.loading_rotate);
        // A linear interpolator keeps the angular speed constant, so one loop runs into the next
        // without easing at the seams.
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The changed view may be an ancestor, so this view's own visibility is checked too; a
        // visible parent over a hidden view leaves the spin off.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startRotation();
        } else {
            // Nulling the field and clearing the attached animation lets the next startRotation
            // pass its guard and load a fresh animation.
            animation = null;
            clearAnimation();
        }
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (v != VISIBLE) {
            animation = null;
            clearAnimation();
        } else {
            startRotation();
        }
    }
}
