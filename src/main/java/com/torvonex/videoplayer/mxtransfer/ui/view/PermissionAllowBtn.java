/*
 * A clickable text button whose background is a rounded GradientDrawable built in code, with
 * separate colors for the pressed state. The constructor reads the raw android background and
 * textColor attribute strings, then the custom pressed colors, corner and stroke from styled
 * attributes. onSizeChanged applies the background and text colors once the height is known, which
 * is when a percentage corner becomes a pixel radius. enable and disable swap the text color and
 * rebuild the background.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ColorRes;
import androidx.core.content.ContextCompat;
import unnamed.StyleableRes;

public class PermissionAllowBtn extends AppCompatTextView {

    public int backgroundColor, pressBackgroundColor, pressTextColor = Color.WHITE, strokeWidth;
    public float cornerRadius;

    /**
     * Holds the share of the view height used as the corner when the corner attribute is a
     * percentage; in that case cornerRadius stays -1 until onSizeChanged converts it.
     */
    public float cornerFraction;

    public final String androidNamespace = "http://schemas.android.com/apk/res/android";

    public final String backgroundAttr = "background";
    public final String textColorAttr = "textColor";

    public int textColor = Color.WHITE;

    public PermissionAllowBtn(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    public PermissionAllowBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionAllowBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);

        if (attrs != null) {
            // This is the raw attribute text. An empty value means white, "#" is parsed as a
            // color, and a reference appears as "@" followed by the numeric resource id. Any other
            // form leaves the color at 0.
            String backgroundColorValue = attrs.getAttributeValue(androidNamespace, backgroundAttr);

            if (TextUtils.isEmpty(backgroundColorValue)) {
                backgroundColor = Color.WHITE;
            } else if (backgroundColorValue.startsWith("#")) {
                backgroundColor = Color.parseColor(backgroundColorValue);
            } else if (backgroundColorValue.startsWith("@")) {
                backgroundColor = ContextCompat.getColor(context, Integer.valueOf(backgroundColorValue.substring(1)));
            }

            String textColorValue = attrs.getAttributeValue(androidNamespace, textColorAttr);

            if (TextUtils.isEmpty(textColorValue)) {
                textColor = Color.WHITE;
            } else if (textColorValue.startsWith("#")) {
                textColor = Color.parseColor(textColorValue);
            } else if (textColorValue.startsWith("@")) {
                int tColor = ContextCompat.getColor(context, Integer.valueOf(textColorValue.substring(1)));
                textColor = tColor;
            }
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.PermissionAllowBtn);

        // Pressed colors default to the normal ones. Without pressed attributes, applyBackground
        // and onSizeChanged take their single-state branches.
        pressTextColor = a.getColor(StyleableRes.PermissionAllowBtn_pressTxtColor, textColor);
        pressBackgroundColor = a.getColor(StyleableRes.PermissionAllowBtn_pressBgc, backgroundColor);

        String s = a.getString(StyleableRes.PermissionAllowBtn_corner);
        if (!TextUtils.isEmpty(s)) {
            // A value of "50%" gives cornerFraction 0.5, which becomes a 24 px radius on a 48 px
            // tall view in onSizeChanged.
            if (s.contains("%")) {
                cornerRadius = -1;
                cornerFraction = a.getFraction(StyleableRes.PermissionAllowBtn_corner, 1, 1, 0);
            } else {
                cornerRadius = a.getDimensionPixelSize(StyleableRes.PermissionAllowBtn_corner, 0);
            }
        }
        strokeWidth = a.getDimensionPixelSize(StyleableRes.PermissionAllowBtn_stroke, 0);
        a.recycle();
    }

    public final void applyBackground(int bg, int pressBg, float corner, int stroke) {
        GradientDrawable bgDrawable = new GradientDrawable();
        GradientDrawable bgDrawable2 = new GradientDrawable();

        bgDrawable.setCornerRadius(corner);
        // The normal stroke uses the text color, or white when that is 0. The pressed drawable
        // strokes with pressBg, so its border matches its fill.
        bgDrawable.setStroke(stroke, textColor == 0 ? Color.WHITE : textColor);
        bgDrawable.setColor(bg);

        if (bg == pressBg) {
            setBackgroundDrawable(bgDrawable);
        } else {
            bgDrawable2.setCornerRadius(corner);
            bgDrawable2.setStroke(stroke, pressBg);
            bgDrawable2.setColor(pressBg);

            StateListDrawable stateListDrawable = new StateListDrawable();

            // StateListDrawable uses the first matching entry, and the empty state set matches
            // everything, so the pressed entry must be added first.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, bgDrawable2);
            stateListDrawable.addState(new int[]{}, bgDrawable);

            setBackgroundDrawable(stateListDrawable);
        }
    }

    public void disable() {
        setEnabled(false);
        // The new text color also becomes the stroke of the rebuilt background. setTextColor
        // replaces any pressed ColorStateList with this single color.
        textColor = getResources().getColor(ColorRes.permisson_allow_disable);
        applyBackground(backgroundColor, pressBackgroundColor, cornerRadius, strokeWidth);
        setTextColor(textColor);
    }

    public void enable() {
        setEnabled(true);
        textColor = getResources().getColor(ColorRes.white);
        applyBackground(backgroundColor, pressBackgroundColor, cornerRadius, strokeWidth);
        setTextColor(textColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (cornerRadius < 0) {
            // The fraction is converted only once; after this cornerRadius is no longer negative,
            // so later size changes keep the first computed radius.
            cornerRadius = h * cornerFraction;
        }
        applyBackground(backgroundColor, pressBackgroundColor, cornerRadius, strokeWidth);

        if (textColor == pressTextColor) {
            setTextColor(textColor);
        } else {
            // The order follows the same first-match rule as the background: pressed first,
            // default last.
            int[] colors = new int[]{ pressTextColor, textColor};
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_pressed};
            states[1] = new int[]{};
            setTextColor(new ColorStateList(states, colors));
        }
    }

    /**
     * Only stores the value; it takes effect at the next applyBackground from onSizeChanged,
     * enable or disable.
     */
    public void setCorner(float corner) {
        cornerRadius = corner;
    }

    public void setStroke(int stroke) {
        strokeWidth = stroke;
    }
}
