/*
 * Relative layout for a checkable list row that tracks whether the latest input was touch. A
 * touch-down stores its raw screen X and sets touching, and any key or trackball event clears it.
 * Every constructor goes through init, which reads two left-padding sizes from styled attributes
 * into public fields.
 */
package com.torvonex.videoplayer.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.torvonex.widget.CheckableRelativeLayout;

import unnamed.StyleableIds;

public class MediaListItemLayout extends CheckableRelativeLayout {
    /**
     * Set only by a touch-down and cleared by key or trackball dispatch; later moves and the lift
     * within the same gesture leave it true.
     */
    public boolean touching;
    /**
     * Raw X in screen coordinates, not relative to this view, taken from the most recent
     * ACTION_DOWN.
     */
    public float touchDownX;
    public int paddingLeft;
    public int paddingLeftNoThumb;
    public int[] coords;

    public MediaListItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public MediaListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public MediaListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public MediaListItemLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    /**
     * Both sizes fall back to 0 pixels when neither the XML nor the default style sets them; the
     * TypedArray is recycled once both are read, as Android requires.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray ta = context.obtainStyledAttributes(
                attrs, StyleableIds.MediaListItemLayout, defStyleAttr, defStyleRes);

        paddingLeft = ta.getDimensionPixelSize(
                StyleableIds.MediaListItemLayout_android_paddingLeft, 0);
        paddingLeftNoThumb = ta.getDimensionPixelSize(
                StyleableIds.MediaListItemLayout_paddingLeftNoThumb, 0);

        ta.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        touching = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so only the first pointer's down matches; a second
        // finger arrives as ACTION_POINTER_DOWN and is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touching = true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        touching = false;
        return super.dispatchTrackballEvent(event);
    }
}
