package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tap feedback of the double-tap seek overlay: a light circle around the point tapped last.
 */
public class CircleClipTapView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX, centerY;

    public CircleClipTapView(Context context) {
        super(context);
        // Alpha 0x40 is about 25% opaque white.
        paint.setColor(0x40FFFFFF);
    }

    public CircleClipTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x40FFFFFF);
    }

    public void setTapPoint(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a third of the shorter side. For example, 1080×600 gives a radius of 200.
        canvas.drawCircle(centerX, centerY, Math.min(getWidth(), getHeight()) / 3f, paint);
    }
}
