package com.torvonex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Text drawn with an outline around each letter, readable on any picture.
 */
public class StrokeView extends TextView {
    public int strokeColor = 0xFF000000;
    public float strokeWidth;

    public StrokeView(Context context) {
        super(context);
        // The outline is 3 dp wide, for example 6 px at density 2.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && strokeWidth > 0) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            // The outline is drawn first. super.onDraw then paints the fill on top, so only the
            // outer half of the stroke stays visible.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Same offset TextView uses for its text, so outline and fill line up.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Fill style and the original colour are restored, or super.onDraw would draw the text
            // as outline only.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
