/*
 * A circular progress bar drawn around the view center. An arc in progressColor starts at
 * progressStart and sweeps progress/max of 360 degrees, and the rest of the span up to progressEnd
 * is drawn in the background color. An optional inner bitmap is inset inside the ring. onMeasure
 * makes the view a square no larger than twice circleRadius, shrinks circleRadius to fit, and
 * derives arcRadius by moving in by half the thicker stroke. onDraw builds arcRect and innerRect
 * from arcRadius on its first run, so measuring has to happen before the first draw.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ColorRes;
import unnamed.DrawableRes;
import unnamed.StyleableRes;

public class CustomCircleProgressBar extends ProgressBar {

    public Paint paint;
    /**
     * 默认半径
     */
    public int circleRadius;

    /**
     * 背景色
     */
    public int progressBgColor;
    /**
     * 进度色
     */
    public int progressColor;
    /**
     * 背景的线宽
     */
    public int progressBgStroke;
    /**
     * 进度的线宽
     */
    public int progressStroke;
    /**
     * 进度条起始点，0-360度
     */
    public int progressStart;
    /**
     * 进度条结束点，0-360度
     */
    public int progressEnd;
    //圆弧半径
    public int arcRadius;
    //圆弧区域
    public RectF arcRect;
    /**
     * 是否显示圆形进度
     */
    public boolean showCircleProgress = true;
    /**
     * The resource decoded into innerBitmap in the constructor; white_ripple when the attribute is
     * absent.
     */
    public int innerBmpRes;
    public Bitmap innerBitmap;
    //内部图片区域
    public Rect innerRect;
    /**
     * Off by default. The bitmap is decoded anyway but is drawn only while this is true, and
     * either setInnerBitmap turns it on.
     */
    public boolean hasInnerBmp;
    public static final int DEFAULT_INNER_BMP = DrawableRes.white_ripple;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.CustomCircleProgressBar);
        // Dimension attributes come back in pixels and are truncated. The defaults are a 10 dp
        // radius and 2 dp for both strokes, converted with dpToPx.
        circleRadius = (int) typedArray.getDimension(StyleableRes.CustomCircleProgressBar_circleRadio, dpToPx(getContext(), 10));
        progressBgStroke = (int) typedArray.getDimension(StyleableRes.CustomCircleProgressBar_progressBgStroke, dpToPx(getContext(), 2));
        progressStroke = (int) typedArray.getDimension(StyleableRes.CustomCircleProgressBar_progressStroke, dpToPx(getContext(), 2));
        // Degrees as drawArc uses them, measured clockwise from the 3 o'clock position; the
        // defaults 0 and 360 give a full ring.
        progressStart = typedArray.getInteger(StyleableRes.CustomCircleProgressBar_progressStart, 0);
        progressEnd = typedArray.getInteger(StyleableRes.CustomCircleProgressBar_progressEnd, 360);
        progressBgColor = typedArray.getColor(StyleableRes.CustomCircleProgressBar_progressBgColor, getResources().getColor(ColorRes.download_progress_bar_bg_color));
        progressColor = typedArray.getColor(StyleableRes.CustomCircleProgressBar_progressColor, getResources().getColor(ColorRes.download_progress_bar_color));
        hasInnerBmp = typedArray.getBoolean(StyleableRes.CustomCircleProgressBar_hasInnerBmp, false);
        innerBmpRes = typedArray.getResourceId(StyleableRes.CustomCircleProgressBar_innerBmp, DEFAULT_INNER_BMP);
        typedArray.recycle();

        paint = new Paint();
        innerBitmap = BitmapFactory.decodeResource(getResources(), innerBmpRes);
    }

    /**
     * dp转化为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        paint.setAntiAlias(true);
        //描边
        paint.setStyle(Paint.Style.STROKE);
        //防抖动
        paint.setDither(true);
        //位图滤波
        paint.setFilterBitmap(true);
        canvas.save();
        // Moving the origin to the view center lets arcRect and innerRect sit symmetric around 0;
        // the restore at the end undoes it.
        canvas.translate(centerX, centerY);
        if (showCircleProgress) {
            //绘制进度条
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressStroke);
            // Progress mapped to degrees of a full circle and truncated: progress 30 of max 100
            // gives 108.
            int progressEndCurrent = (int) (getProgress() * 1.0f / getMax() * 360);
            // With the defaults 0 and 360 the available span is 360; a 0 to 180 setup gives 180.
            int progressAll = Math.abs(progressEnd) + Math.abs(progressStart);
            // Worked case with the defaults at 108 degrees: the progress arc sweeps from 0 to 108,
            // then the background arc starts at 108 and sweeps 360 - 0 - 108 = 252.
            if (progressEndCurrent <= progressAll) {
                // Built on the first draw from the arcRadius of that moment and reused afterwards,
                // so arcRadius must already be set by onMeasure.
                if (arcRect == null) {
                    arcRect = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);
                }
                //绘制区域，起始角度，扫过的角度
                canvas.drawArc(arcRect, progressStart, progressEndCurrent, false, paint);
                paint.setColor(progressBgColor);
                paint.setStrokeWidth(progressBgStroke);
                canvas.drawArc(arcRect, progressStart + progressEndCurrent, progressEnd - progressStart - progressEndCurrent, false, paint);
            } else {
                // Progress past the span, for example 270 degrees against a 0 to 180 span, draws
                // only the progress arc cut to the span length, with no background arc.
                if (arcRect == null) {
                    arcRect = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);
                }
                canvas.drawArc(arcRect, progressStart, progressAll, false, paint);
            }
        }
        if (hasInnerBmp && innerBitmap != null) {
            if (innerRect == null) {
                // Inset 8 px from the arc radius on every side: arcRadius 20 gives a square from
                // -12 to 12, 24 px wide.
                innerRect = new Rect(-arcRadius + 8, -arcRadius + 8, arcRadius - 8, arcRadius - 8);
            }
            canvas.drawBitmap(innerBitmap, null, innerRect, paint);
        }
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size chosen below replaces the one measured by super.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int defaultSize;
        // EXACTLY and AT_MOST both cap the size at the spec, while UNSPECIFIED takes the full
        // diameter.
        if (widthMode == MeasureSpec.EXACTLY) {
            // circleRadius is in pixels here, and the non-exact branch uses it as pixels too.
            defaultSize = Math.min(widthSize, circleRadius * 2);
        } else {
            defaultSize = circleRadius * 2;
            if (widthMode == MeasureSpec.AT_MOST) {
                defaultSize = Math.min(defaultSize, widthSize);
            }
        }
        int widthSpec = defaultSize;

        //设置高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = Math.min(heightSize, circleRadius * 2);
        } else {
            height = circleRadius * 2;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        int heightSpec = height;

        // Worked case: with circleRadius 20, width EXACTLY 100 and height AT_MOST 30, width is 40
        // and height is 30. The view becomes 30 by 30, circleRadius drops to 15, and with 4 px
        // strokes arcRadius is 13.
        widthSpec = Math.min(widthSpec, heightSpec);
        // The shrink stays in the field, so a later, larger measure does not bring back the
        // original radius.
        if (circleRadius > widthSpec / 2) {
            circleRadius = widthSpec / 2;
        }
        //内圆 = width/2，那么就需要计算扣出来之后剩余的值-绘制线的一半
        arcRadius = circleRadius - Math.max(progressBgStroke, progressStroke) / 2;
        setMeasuredDimension(widthSpec, widthSpec);
    }

    /**
     * 是否显示圆环
     *
     * @param show
     */
    public void setCircleProgressShow(boolean show) {
        this.showCircleProgress = show;
        invalidate();
    }

    /**
     * 将图标转换为bitmap
     *
     * @param resId
     */
    public void setInnerBitmap(int resId) {
        hasInnerBmp = true;
        // Decodes the resource on the calling thread and turns the inner image on even if the XML
        // left it off.
        innerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setProgressColor(int colorId) {
        // Takes a color resource id, not a color value.
        progressColor = getResources().getColor(colorId);
        invalidate();
    }

    /**
     * 将传入的bitmap显示
     *
     * @param bitmap
     */
    public void setInnerBitmap(Bitmap bitmap) {
        hasInnerBmp = true;
        innerBitmap = bitmap;
        invalidate();
    }

}
