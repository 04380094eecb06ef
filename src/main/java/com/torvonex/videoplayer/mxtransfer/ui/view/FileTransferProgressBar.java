/*
 * Draws a rounded transfer status bar with two centred text rows. init builds the paints, the
 * rectangles and the error bitmap once per constructor. onDraw rebuilds the rectangles from the
 * current view size, paints the background, the total fill, the transferred fill and an outline,
 * then draws firstRowStr above secondRowStr. The setters only store strings and never invalidate,
 * so callers must request a redraw. viewWidth and viewHeight are static, so all instances share
 * them, and onRestoreInstanceState reads whatever size the last drawn instance left there.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.StringUtils;
import unnamed.ColorRes;
import unnamed.DrawableRes;

public class FileTransferProgressBar extends View {
    public String firstRowStr = "";
    public String secondRowStr = "";
    public boolean showIcon= false;
    public Bitmap errorIcon;
    /**
     * Insets start in dp and are converted to pixels in init before being overwritten.
     */
    public int leftInset=9;
    public int rightInset=9;
    public int textUpSize = 14;
    public int textDownSize = 10;
    public int strokeColor;

    public Paint strokePaint = null;
    public Paint backgroundPaint = null;
    public Paint totalSizePaint = null;
    public Paint transferedSizePaint = null;
    public Paint textUpPaint = null;
    public Paint textDownPaint = null;
    public Paint iconTextPaint = null;
    public RectF progressRect = null;
    public RectF totalRect = null;
    public RectF transferedRect = null;
    public RectF backgroundRect = null;

    public FileTransferProgressBar(Context context) {
        super(context);
        init();
    }
    public FileTransferProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public FileTransferProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

        // Adding 0.5f before the int cast rounds to the nearest pixel: 9 dp at density 2.75 is
        // 24.75, plus 0.5 is 25.25, which gives 25.
        leftInset=(int) (leftInset * getContext().getResources().getDisplayMetrics().density + 0.5f);
        rightInset=(int) (rightInset * getContext().getResources().getDisplayMetrics().density + 0.5f);

        // These assignments replace the converted values, so every rectangle below spans from x 0
        // to the full view width.
        leftInset = 0;
        rightInset = 0;



        // The bitmap is decoded once per instance and is drawn only while showIcon is true.
        errorIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.icon_error);


        progressRect = new RectF();
        backgroundRect = new RectF();
        totalRect = new RectF();
        transferedRect = new RectF();


        strokeColor = Color.parseColor("#ffffb721");

        strokePaint = new Paint();
        strokePaint.reset();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        backgroundPaint = new Paint();

        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        totalSizePaint = new Paint();
        totalSizePaint.setColor(getResources().getColor(ColorRes.transfer_bar_total_size_background));
        totalSizePaint.setStyle(Paint.Style.FILL);
        totalSizePaint.setAntiAlias(true);

        transferedSizePaint = new Paint();
        transferedSizePaint.setStyle(Paint.Style.FILL);
        transferedSizePaint.setColor(getResources().getColor(ColorRes.transfer_bar_transfered_size_background));
        transferedSizePaint.setAntiAlias(true);

        textUpPaint = new Paint();
        textUpPaint.setColor(getResources().getColor(ColorRes.transfer_bar_text_up_color));
        textUpPaint.setTextSize(spToPx(getContext(), textUpSize));

        textDownPaint = new Paint();
        textDownPaint.setColor(getResources().getColor(ColorRes.transfer_bar_text_down_color));
        textDownPaint.setTextSize(spToPx(getContext(), textDownSize));

        iconTextPaint = new Paint();
        iconTextPaint.setColor(getResources().getColor(ColorRes.transfer_bar_text_up_color));
        iconTextPaint.setTextSize(spToPx(getContext(), textUpSize));
    }

    /**
     * Converts sp to pixels using scaledDensity, which includes the user's font scale, and rounds
     * to the nearest pixel: 14 sp at scaledDensity 3.0 gives 42.
     */
    public static int spToPx(Context mContext, float sp) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public String getFirstRowStr() {
        return firstRowStr;
    }

    public String getSecondRowStr() {
        return secondRowStr;
    }

    /**
     * These fields are static, so one value is shared by every instance; onDraw writes them and
     * onRestoreInstanceState reads them.
     */
    public static int viewWidth;
    public static int viewHeight;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getMeasuredHeight();
        // The shapes end 2 px above the measured height: a measured height of 100 gives rectangles
        // from y 0 to 98.
        viewHeight -= 2;
        backgroundRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        totalRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        // The outline is inset 2 px at each side and 1 px at the top. The 3 px stroke is centred
        // on the rectangle edge, so this keeps it from reaching past the view bounds.
        progressRect.set(0 + 2 + leftInset, 1, viewWidth- 2 - rightInset,  viewHeight);

        float radius = 10;
        // Later shapes cover earlier ones. init leaves transferedRect empty, so the transferred
        // fill shows nothing until its bounds are set.
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        canvas.drawRoundRect(totalRect, radius, radius, totalSizePaint);
        canvas.drawRoundRect(transferedRect, radius, radius, transferedSizePaint);
        canvas.save();
        canvas.drawRoundRect(progressRect, radius, radius, strokePaint);
        canvas.restore();

        Paint.FontMetrics upMetrics = textUpPaint.getFontMetrics();
        float upTextHeight = Math.abs(upMetrics.bottom - upMetrics.top);

        Paint.FontMetrics downMetrics = textDownPaint.getFontMetrics();

        int totalWidth = (int) (totalSizePaint.measureText(firstRowStr));
        // The lower paint's full line height (bottom minus top) is the distance between the two
        // baselines.
        int textHeight = (int) Math.abs(downMetrics.bottom - downMetrics.top);

        int x = viewWidth / 2;
        // The first baseline sits 5 px above the vertical centre: a 98 px tall rect gives 0 + 49 -
        // 5 = 44. The second row's baseline is then 44 + textHeight.
        int y = (int) totalRect.top + (((int) totalRect.bottom - (int) totalRect.top) / 2 ) - 5;
        // Centre alignment makes x the horizontal midpoint of each string rather than its left
        // edge.
        textUpPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(firstRowStr, x, y, textUpPaint);

        textDownPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(secondRowStr, x, y + textHeight, textDownPaint);



        // The icon's left edge is at one third of totalRect.right, and it is vertically centred.
        // With right 300, height 98 and a 40 px bitmap, it draws at left 100, top 29. The label
        // then starts 10 px past the icon's right edge.
        if(showIcon) {
            Paint paint = new Paint();
            Bitmap bitmap = errorIcon;
            float left = 1.0f * (totalRect.right) / 3;
            float top = (totalRect.bottom - totalRect.top) / 2 - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, left, top, paint);

            String action = "";
            float textleft = 1.0f * (totalRect.right) / 3 + errorIcon.getWidth() + 10;
            float textTop = StringUtils.scaleDownOffset(totalRect.bottom, totalRect.top, 2, 12);
            canvas.drawText(action, textleft, textTop, iconTextPaint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode values are only logged. The measured size is taken straight from both specs
        // whatever the mode, so an UNSPECIFIED spec can yield a size of 0.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.d("MyProgressBar", "onMeasure====" + heightSize + ";" + heightMode);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        Log.d("MyProgressBar","=====onRestoreInstanceState====");

        if(totalRect == null) {
            totalRect = new RectF();
        }
        // Rebuilds totalRect from the shared static size of the most recent draw, before the
        // superclass restores its own state.
        totalRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        super.onRestoreInstanceState(state);
    }

    /**
     * Only stores the text; call invalidate for it to appear.
     */
    public void setFirstRowStr(String firstRowStr) {
        this.firstRowStr = firstRowStr;
    }

    public void setSecondRowStr(String secondRowStr) {
        this.secondRowStr = secondRowStr;
    }
}
