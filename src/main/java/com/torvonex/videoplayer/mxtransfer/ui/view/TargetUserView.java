/*
 * Draws a circle filled with a vertical gradient, from outerColor at the top to innerColor at the
 * bottom, centered in the view. It can also play a short grow-and-fade animation. The colors start
 * from the skin's light values, and XML attributes can override them. Text and text size are read
 * from attributes too. radius starts at dp_49, and baseRadius keeps that value so that resetScale
 * can restore it after setPulseRadius changes it.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.ScaleAnimatorListener;
import unnamed.SkinManager;
import unnamed.StyleableRes;

public class TargetUserView extends View {

    public int innerColor;
    public int outerColor;
    public int textColor;
    public int radius;
    public int baseRadius;
    public String text;
    public float textSize;
    public float defaultTextSize;
    public Paint fillPaint;
    public LinearGradient gradient;
    public Paint textPaint;
    public boolean isScaling;

    public ScaleAnimationListener sl;

    public TargetUserView(Context context) {
        this(context, null);
    }

    public TargetUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These skin colors serve as the defaults that the styled attributes fall back on below.
        innerColor = SkinManager.getInstance().getSkin().getColor(context, ColorRes.mxskin__action_user_inner__light);
        outerColor = SkinManager.getInstance().getSkin().getColor(context, ColorRes.mxskin__action_user_outer__light);
        textColor = SkinManager.getInstance().getSkin().getColor(context, ColorRes.mxskin__action_user_text__light);
        defaultTextSize = context.getResources().getDimension(DimenRes.sp_16);
        textSize = defaultTextSize;
        radius = (int) context.getResources().getDimension(DimenRes.dp_49);
        baseRadius = radius;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.TargetUserView);

        innerColor = a.getColor(StyleableRes.TargetUserView_inner_color, innerColor);
        outerColor = a.getColor(StyleableRes.TargetUserView_outer_color, outerColor);
        textColor = a.getColor(StyleableRes.TargetUserView_view_text_color, textColor);
        text = a.getString(StyleableRes.TargetUserView_view_text);
        // Falls back to the sp_16 default when the attribute is absent, replacing the value
        // assigned a few lines earlier.
        textSize = a.getDimension(StyleableRes.TargetUserView_view_text_size, defaultTextSize);
        a.recycle();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textSize);

        textPaint.setColor(textColor);

    }

    /**
     * Animates the view's own scaleX and scaleY from 1 to 5 and its alpha from 1 to 0 over 200 ms.
     * ObjectAnimator leaves these end values in place, so the view stays invisible and enlarged
     * afterwards. The end listener is attached only if sl is already set when this runs.
     */
    public void startScaleAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 5f);
        PropertyValuesHolder alp = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY, alp);
        if (this.sl != null) {
            animator.addListener(new ScaleAnimatorListener(this));
        }
        animator.setDuration(200);
        animator.start();

    }

    public void setPulseRadius(int r) {
        // In Java, ^ is bitwise XOR, not a power, so the added amount is 0.1 * (2 XOR r). For r =
        // 3 that is 0.1 * 1, which truncates to baseRadius. For r = 20 it is 0.1 * 22 = 2.2, so
        // the radius is baseRadius + 2. textSize receives the same pixel value.
        r = Math.abs(r);
        radius = (int) (baseRadius + 0.1 * (2 ^ r));
        textSize = (int) (baseRadius + 0.1 * (2 ^ r));
        invalidate();
    }

    /**
     * Restores only the radius and textSize fields; it does not undo the view scale or alpha that
     * startScaleAnimation set.
     */
    public void resetScale() {
        this.radius = baseRadius;
        this.textSize = defaultTextSize;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cx = getWidth();
        int cy = getHeight();

        // The gradient is rebuilt on every draw so that it follows the current width and height.
        // It runs from the top center to the bottom center and is clamped at both ends.
        gradient = new LinearGradient(cx / 2, 0, cx / 2, cy, outerColor, innerColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        // The radius field sets the circle's size independently of the view bounds, so a large
        // radius extends past the view's edges.
        canvas.drawCircle(cx / 2, cy / 2, radius, fillPaint);

    }


    public void setScaleAnimationListener(ScaleAnimationListener sl) {
        this.sl = sl;
    }

    public interface ScaleAnimationListener {

        void onScaleEnd();
    }
}
