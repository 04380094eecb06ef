/*
 * A text view that shows one drawable from XML on a single side, chosen by a location code and
 * sized by the optional drawable width and height attributes. The constructor reads the attributes
 * and applies them through updateCompoundDrawables, and setDrawable calls that method again after
 * swapping the drawable.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.StyleableRes;

public class CustomDrawableTextView extends androidx.appcompat.widget.AppCompatTextView {
    public Drawable drawable;
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Defaults to 2, the top side, when the attribute is absent.
     */
    public int drawableLocation; //1 left , 2 top  , 3 right , 4 bottom


    public CustomDrawableTextView(Context context) {
        this(context, null);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CustomDrawableTextView);
        this.drawableWidth = a.getDimensionPixelSize(StyleableRes.CustomDrawableTextView_drawable_width, 0);
        this.drawableHeight = a.getDimensionPixelSize(StyleableRes.CustomDrawableTextView_drawable_height, 0);
        this.drawable = a.getDrawable(StyleableRes.CustomDrawableTextView_drawable_src);
        this.drawableLocation = a.getInt(StyleableRes.CustomDrawableTextView_drawable_location, 2);
        a.recycle();
        updateCompoundDrawables();

    }

    public void updateCompoundDrawables() {
        if (this.drawable != null) {
            // Bounds are set only when both sizes are non-zero. Otherwise the drawable keeps
            // whatever bounds it already has, because setCompoundDrawables uses bounds as given
            // and does not apply the intrinsic size.
            if ((this.drawableWidth != 0) && (this.drawableHeight != 0)) {
                this.drawable.setBounds(0, 0, this.drawableWidth, this.drawableHeight);
            }
            // A location outside 1 to 4 matches no case, so the compound drawables already on the
            // view stay as they were.
            switch (this.drawableLocation) {
                case 1:
                    super.setCompoundDrawables(this.drawable, null, null, null);
                    break;
                case 2:
                    super.setCompoundDrawables(null, this.drawable, null, null);
                    break;
                case 3:
                    super.setCompoundDrawables(null, null, this.drawable, null);
                    break;
                case 4:
                    super.setCompoundDrawables(null, null, null, this.drawable);
                    break;
            }
        } else {
            // A null drawable clears all four sides, whatever the location.
            super.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Returns the stored field, which can differ from the view's compound drawables when the
     * location matched no side.
     */
    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        updateCompoundDrawables();
    }

}
