/*
 * Draws a half-transparent black overlay with a rectangular hole, used to highlight one area. The
 * hole's rectangle comes from setRect. It is cut by a paint whose DST_OUT mode removes already
 * drawn pixels wherever the rectangle is drawn.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorResources;

public class GuideBgView extends View {
    public Paint paint;
    public Rect clipRect;
    public GuideBgView(Context context) {
        super(context);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT erases the destination under the shape instead of painting over it, which is
        // what turns the rectangle into a hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public GuideBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public GuideBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
    /**
     * Expects setRect to have supplied a rectangle before the first draw. The rectangle is in the
     * view's own coordinates.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //绘制背景颜色
        canvas.drawColor(this
            .getContext()
            .getResources()
            .getColor(ColorResources.black_a50));
        //绘制一个透明的矩形区域 (DST_OUT)
        canvas.drawRect(clipRect,paint);
    }
    /**
     * Stores the reference as given and does not redraw. Call invalidate after changing it so the
     * new hole is drawn.
     */
    public void setRect(Rect rect){
        clipRect=rect;
    }
}
