/*
 * Draws a pill-shaped progress bar whose fill width follows a 0 to 100 progress value, with one
 * centred text row and an optional icon to the text's left. init loads the alert and check
 * bitmaps, choosing the dark variants when SkinManager reports dark mode, and builds the paints.
 * setProgress sizes progressRect from totalRect's current width and invalidates. onDraw re-sizes
 * totalRect and backgroundRect from the view, and computes the fill itself only while progressRect
 * is still empty. viewWidth and viewHeight are static, so all instances share them.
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
import unnamed.SkinManager;
import unnamed.ColorRes;
import unnamed.DrawableRes;

public class FileTransferProgressBarHalfCircle extends View {
    public String firstRowStr = "";
    public String secondRowStr = "";
    public boolean showIcon= false;
    public Bitmap successIcon;
    public Bitmap checkIcon;
    public Bitmap alertIcon;

    public int leftInset=9;
    public int rightInset=9;
    public int textSize = 14;
    public int strokeColor;

    public Paint strokePaint = null;
    public Paint backgroundPaint = null;
    public Paint totalSizePaint = null;
    public Paint successPaint = null;
    public Paint textPaint = null;
    public RectF innerRect = null;
    public RectF totalRect = null;
    public RectF progressRect = null;
    public RectF backgroundRect = null;

    /**
     * This value is passed as both the x and y radius when drawing the background and the fill.
     */
    public int cornerRadius=200;

    /**
     * Holds the last accepted progress; onDraw uses it to size the fill whenever progressRect is
     * empty.
     */
    private int progress;


    public FileTransferProgressBarHalfCircle(Context context) {
        super(context);
        init();
    }
    public FileTransferProgressBarHalfCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public FileTransferProgressBarHalfCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

        leftInset=(int) (leftInset * getContext().getResources().getDisplayMetrics().density + 0.5f);
        rightInset=(int) (rightInset * getContext().getResources().getDisplayMetrics().density + 0.5f);

        leftInset = 0;
        rightInset = 0;

        alertIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.icon_alert);
        checkIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.icon_check);

        if(SkinManager.getInstance().isDarkMode()) {
            checkIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.icon_check__dark);
            alertIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.icon_alert__dark);
        }


        innerRect = new RectF();
        backgroundRect = new RectF();
        totalRect = new RectF();
        progressRect = new RectF();

        strokeColor = Color.parseColor("#ffffb721");

        strokePaint = new Paint();
        strokePaint.reset();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        backgroundPaint = new Paint();

        backgroundPaint.setColor(getResources().getColor(ColorRes.transfer_pb_background));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        totalSizePaint = new Paint();
        totalSizePaint.setColor(getResources().getColor(ColorRes.transfer_bar_total_size_background));
        totalSizePaint.setStyle(Paint.Style.FILL);
        totalSizePaint.setAntiAlias(true);

        successPaint = new Paint();
        successPaint.setStyle(Paint.Style.FILL);
        successPaint.setColor(getResources().getColor(ColorRes.transfer_success_background));
        successPaint.setAntiAlias(true);

        textPaint = new Paint();
        int color = SkinManager.getInstance().getSkin().getColor(getContext(), ColorRes.mxskin__transfer_bar_text_color__light);
        textPaint.setColor(color);
        int s = (int) (textSize * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextSize(s);
    }

    public void setProgress(int progress) {
        // totalRect is only sized in onDraw or onRestoreInstanceState. Before the first draw its
        // width is 0, so a draw that finds the fill empty computes it from the stored progress.
        int totalWidth = (int) (totalRect.right - totalRect.left);
        // The width is a percentage of the bar's current width, using integer division. A 300 px
        // bar at progress 45 gives 13500 / 100 = 135 px.
        long successWidth = (totalWidth * progress / 100);
        // Progress above 100 makes the fill wider than the bar, so the call returns without
        // storing the progress or redrawing. While totalRect is still 0 wide, successWidth is 0
        // and any value passes.
        if(successWidth > totalRect.right - totalRect.left) {
            return;
        }
        this.progress = progress;
        successPaint.setColor(getResources().getColor(ColorRes.transfer_success_background));
        // The right edge is leftInset plus the fill width, which lines up with totalRect.left
        // because both insets are 0.
        progressRect.set(totalRect.left, totalRect.top, leftInset + successWidth, totalRect.bottom);

        this.invalidate();
    }

    public static int viewWidth;
    public static int viewHeight;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getMeasuredHeight();
        viewHeight -= 2;
        backgroundRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        totalRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        // Uses the same percentage rule as setProgress, but with the width from this draw.
        int fillWidth = (int) (totalRect.right - totalRect.left) * progress / 100;
        // The fill is computed here only when the rect is empty. After setProgress or an earlier
        // draw has sized it, later size changes do not rescale it. Progress 0 leaves the rect
        // empty, so this runs again on each draw.
        if(progressRect.isEmpty() && fillWidth <= totalRect.right - totalRect.left) {
            progressRect.set(totalRect.left, totalRect.top, leftInset + fillWidth, totalRect.bottom);
        }
        innerRect.set(0 + 2 + leftInset, 1, viewWidth- 2 - rightInset,  viewHeight);

        int radius = this.cornerRadius;
        // The background is drawn first and the fill on top, both with the same corner radius.
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        canvas.drawRoundRect(progressRect, radius, radius, successPaint);
        canvas.save();
        canvas.restore();

        // The text is centred with left = right / 2 - width / 2: a right edge of 300 and text 120
        // px wide give 90. When showIcon is true, the text shifts right by half the icon width.
        int totalWidth = (int) (textPaint.measureText(firstRowStr));

        float left;
        float top;
        if(showIcon) {
            left = 1.0f * (totalRect.right) / 2 - totalWidth / 2 + successIcon.getWidth() / 2;
            top = StringUtils.scaleDownOffset(totalRect.bottom, totalRect.top, 2, 12);
            canvas.drawText(firstRowStr, left, top, textPaint);
        } else {
            left = 1.0f * (totalRect.right) / 2 - totalWidth / 2;
            top = StringUtils.scaleDownOffset(totalRect.bottom, totalRect.top, 2, 12);
            canvas.drawText(firstRowStr, left, top, textPaint);
        }



        // showIcon requires successIcon to be assigned, since its width and height are read. The
        // icon ends exactly where the text begins: with right 300, text 120 and a 40 px icon, the
        // text starts at 110 and the icon spans 70 to 110, vertically centred.
        if(showIcon) {
            Bitmap bitmap = successIcon;
            int textWidth = (int) (textPaint.measureText(firstRowStr));

            Paint paint = new Paint();

            float startLeft = 1.0f * (totalRect.right) / 2 - textWidth / 2 - successIcon.getWidth() / 2;
            float startTop = (totalRect.bottom - totalRect.top) / 2 - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, startLeft, startTop, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes come straight from the specs, whatever their mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        Log.d("MyProgressBar","=====onRestoreInstanceState====");

        if(totalRect == null) {
            totalRect = new RectF();
        }
        // Rebuilds totalRect from the shared static size of the last draw before the superclass
        // restores; progressRect keeps whatever bounds it already had.
        totalRect.set(0 + leftInset, 0, viewWidth + 0 - rightInset, viewHeight + 0);
        super.onRestoreInstanceState(state);
    }


}
