/*
 * Draws a radar sweep in a square view: a gradient-filled sector that turns as sweepAngle grows,
 * plus two concentric circle outlines. The colors come from resources in the constructor. The
 * sweep moves only while messages with what 1 reach scanHandler, which advances the angle,
 * invalidates the view and posts the next step every 50 ms until stopped is true.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorRes;

public class RadarScanView extends View {

    public boolean stopped = false;
    public Paint ringPaint;
    public Paint sectorPaint;
    public Paint borderPaint;

    public int ringColor = Color.BLACK;
    public int borderColor = Color.BLACK;
    public int fillColor = Color.WHITE;
    public int gradientStartColor = Color.WHITE;
    public int gradientEndColor = Color.TRANSPARENT;

    public int sweepAngle;//扇形夹角

    public RectF bounds;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringColor = context.getResources().getColor(ColorRes.transparent_white);
        fillColor = context.getResources().getColor(ColorRes.transparent_white);
        borderColor = context.getResources().getColor(ColorRes.transparent_white);
        gradientStartColor = context.getResources().getColor(ColorRes.transparent_start_white);
        gradientEndColor = context.getResources().getColor(ColorRes.transparent_end_white);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);

        sectorPaint.setColor(fillColor);
        sectorPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(2);


        bounds = new RectF();


    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        bounds.set(0, 0, width, height);
        // The gradient is centered at (width/2, width/2), which is the view center because
        // onMeasure makes the height equal to the width.
        SweepGradient sweepGradient = new SweepGradient(width/2, width/2, gradientStartColor,
                gradientEndColor);
        sectorPaint.setShader(sweepGradient);
        canvas.save();
        // Rotating by sweepAngle and then drawing an arc of sweepAngle degrees puts the sector
        // between sweepAngle and twice that. At 90 it covers 90 to 180 degrees, clockwise from the
        // positive x axis.
        canvas.rotate(sweepAngle, width / 2, height / 2);

        canvas.drawArc(bounds, 0, sweepAngle, true, sectorPaint);

        // Restoring first keeps the rotation off the circles drawn below.
        canvas.restore();
        ringPaint.setColor(getResources().getColor(ColorRes.transparent_start_white));
        // Integer math sets the inner radius to two thirds of half the width: width 300 gives 150
        // * 2 / 3 = 100, while the outer circle uses 150.
        canvas.drawCircle(width / 2, height / 2, width / 2 * 2 / 3, ringPaint);
        ringPaint.setColor(getResources().getColor(ColorRes.transparent_end_white));
        canvas.drawCircle(width / 2, height / 2, width / 2, ringPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Only the measured width is kept, so the view is always square.
        setMeasuredDimension(width, width);
    }

    public Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The angle steps by 4 and resets to 0 once it passes 360, so it runs 0, 4,
                    // ..., 360 and then 0 again. At 50 ms per step a full cycle takes about 4.6
                    // seconds.
                    sweepAngle += 4;
                    if (sweepAngle > 360) {
                        sweepAngle = 0;
                    }
                    postInvalidate();
                    // Setting stopped ends the loop after the current step, and the angle and
                    // drawing stay where they were.
                    if (!stopped)
                        sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    };



}
