/*
 * Shows a drawable above a text view's text at a fixed size read from XML attributes.
 * readAttributes loads the drawable and its width and height, which default to 20 dp. onMeasure
 * sets the drawable's bounds, and onDraw passes it to setCompoundDrawables as the top drawable.
 * The one-argument constructor skips readAttributes, so both sizes stay 0 until assigned.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.StyleableRes;

public class ImageTextButton extends AppCompatTextView {
    public Drawable topDrawable;
    public int drawableWidth;
    public int drawableHeight;


    public ImageTextButton(Context context) {
        super(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ImageTextButton);
        topDrawable = a.getDrawable(StyleableRes.ImageTextButton_topDrawable);
        // The 20 dp default is rounded to the nearest pixel: at density 3.0 it is 60.
        drawableWidth = a.getDimensionPixelOffset(StyleableRes.ImageTextButton_drawableWidth, (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        drawableHeight = a.getDimensionPixelOffset(StyleableRes.ImageTextButton_drawableHeight, (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        // Every value must be read before recycle, since the TypedArray is released for reuse.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setCompoundDrawables uses the drawable's existing bounds, which onMeasure sets. A
        // drawable supplied after the last measure keeps whatever bounds it had.
        setCompoundDrawables(null, topDrawable, null, null);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(topDrawable != null) {
            topDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
    }

    /**
     * Only invalidates, so the new drawable gets its size at the next measure pass.
     */
    public void setDrawableTop(int resId){
        topDrawable = this.getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setDrawableTop(Drawable drawable){
        topDrawable = drawable;
        invalidate();
    }
}
