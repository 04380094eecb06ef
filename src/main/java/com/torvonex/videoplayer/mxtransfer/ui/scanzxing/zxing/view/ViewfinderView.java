/*
 * Draws the scanning overlay above the camera preview, using the framing rectangle from the
 * CameraManager that the activity passes in through setCameraManager. Nothing is drawn until that
 * manager and both of its rectangles exist. With no result bitmap, it draws a white rounded frame,
 * a black segment on each of the four sides, and a laser bitmap that steps down the frame and
 * schedules its own redraw every 80 ms. With a result bitmap, it draws that bitmap over the frame
 * instead. Candidate points are kept in a bounded list guarded by its own lock.
 */
package com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;
import unnamed.ColorRes;
import unnamed.DrawableRes;
import com.google.zxing.ResultPoint;
import unnamed.StringUtils;

/**
 * 自定义的view，绘制扫码框，半透明，划线
 */
public final class ViewfinderView extends View {

    public final int maskColor;
    /**
     * what we draw with
     */
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 扫描框圆角半径
     */
    public int cornerRadius = 60;
    /**
     * 扫描框边线宽度
     */
    public int cornerStrokeWidth = 10;
    public final Paint framePaint = new Paint();

    /**
     * While it is non-null, onDraw shows this bitmap and the laser stops, because the delayed
     * redraw is scheduled only in the other branch.
     */
    public Bitmap resultBitmap;
    public final int resultColor;

    public CameraManager cameraManager;


    public Bitmap laserBitmap;
    /**
     * possible result points
     */
    public List<ResultPoint> possibleResultPoints;

    /**
     * The laser's current row in view pixels. A value of 0 means it has not been placed yet, and
     * the first draw moves it to the frame top.
     */
    public int scannerLineY;

    /**
     * 自定义属性来获取构造函数中的属性的值。
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources resources = getResources();

        // 扫描框外的背景色
        maskColor = resources.getColor(ColorRes.viewfinder_mask);
        // 显示结果图时的颜色
        resultColor = resources.getColor(ColorRes.result_view);
        resources.getColor(ColorRes.viewfinder_laser);
        int resultPointColor = resources.getColor(ColorRes.possible_result_points);

        int statusTextColor = resources.getColor(ColorRes.status_text);


        possibleResultPoints = new ArrayList<>(5);
        laserBitmap = BitmapFactory.decodeResource(resources, DrawableRes.scan_light);
    }

    /**
     * 添加可能的结果点
     *
     * @param point The point to be displayed.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        // Adds under the list's own lock. Once the list passes 20 entries the oldest are cut so
        // that 10 remain; for example, at 21 entries the first 11 are removed.
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            if (size > 20) {
                // trim it
                points.subList(0, size - 10).clear();
            }
        }
    }


    // 绘制扫码框，半透明，划线
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }
        maskPaint.setColor(resultBitmap != null ? resultColor : maskColor);

        // An alpha of 160 out of 255 lets the preview show through the result bitmap.
        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            maskPaint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, maskPaint);
        } else {

            //设置矩形框的宽度
            framePaint.setStrokeWidth(cornerStrokeWidth);
            //设置描边样式
            framePaint.setStyle(Paint.Style.STROKE);

            //设置描边颜色
            framePaint.setColor(Color.WHITE);
            //绘制扫描框圆角
            canvas.drawRoundRect(new RectF(frame), cornerRadius, cornerRadius, framePaint);

            //设置边角颜色
            framePaint.setColor(Color.BLACK);
            //绘制左边和上边的中段
            canvas.drawLine(frame.left, frame.top + frame.height() / 3, frame.left, StringUtils.scaleAndOffset(frame.height(), 2, 3, frame.top), framePaint);
            // Like the left segment above, each segment starts one third of the way along its
            // side. Its far end comes from StringUtils.scaleAndOffset, called with the side
            // length, 2, 3 and the side's start.
            canvas.drawLine(frame.left + frame.width() / 3, frame.top, StringUtils.scaleAndOffset(frame.width(), 2, 3, frame.left), frame.top, framePaint);

            //绘制右边和下边的中段
            canvas.drawLine(frame.right, frame.top + frame.height() / 3, frame.right, StringUtils.scaleAndOffset(frame.height(), 2, 3, frame.top), framePaint);
            canvas.drawLine(frame.left + frame.width() / 3, frame.bottom, StringUtils.scaleAndOffset(frame.width(), 2, 3, frame.left), frame.bottom, framePaint);


            // 扫描线动画
            if (scannerLineY == 0) {
                scannerLineY = frame.top;
            }
            // Advances 30 px per draw and wraps to the top once the bottom is reached. For
            // example, with top 200 and bottom 500 the line visits 230, 260, up to 500, then 200
            // on the next draw.
            scannerLineY = (scannerLineY >= frame.bottom) ? frame.top : (scannerLineY + 30);
            // The laser band runs from 10 px above that row to 20 px below it, so it is 30 px tall
            // and stretched across the frame width.
            Rect scanLineRect = new Rect(frame.left, scannerLineY - 10, frame.right, scannerLineY + 20);
            // The alpha maskPaint just took from maskColor also applies to this bitmap.
            canvas.drawBitmap(laserBitmap, null, scanLineRect, maskPaint);
            // Redraws only the frame plus a 6 px margin after 80 ms, which keeps the laser moving
            // for as long as no result bitmap is set.
            postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
        }
    }

    /**
     * Must be called before the overlay draws anything. The activity passes in a new manager on
     * each session reset.
     */
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
