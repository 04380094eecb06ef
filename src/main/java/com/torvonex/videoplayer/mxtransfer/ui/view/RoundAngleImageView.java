/*
 * Clips an ImageView's drawing to a rounded outline before the image is drawn. The size read in
 * onLayout, together with the radius and orientation read from XML attributes, decides the
 * outline. When both sides are at least twice the radius, all four corners are rounded whatever
 * the orientation; otherwise only a pair of corners that the short side can hold is rounded, or
 * none. The outline is built from quadratic curves whose control point is the corner itself, into
 * one Path reused across draws.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.StyleableRes;

@SuppressLint("AppCompatCustomView")
public class RoundAngleImageView extends ImageView {

    public int radius = 0;//圆角的弧度
    public int orientation = 0;// 圆角的方向,0代表四个角都有圆角，1左上左下 ，2左上右上 3右上右下 ，4左下右下
    public Path path;
    public int viewWidth;
    public int viewHeight;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }


    public RoundAngleImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Below API 18, hardware-accelerated canvases do not support clipPath, so drawing moves to
        // a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attr, StyleableRes.RoundAngleImageView);
        // The radius defaults to 0, which leaves each side at least twice the radius and so takes
        // the four-corner path with square corners.
        radius = a.getDimensionPixelOffset(StyleableRes.RoundAngleImageView_radius, 0);
        orientation = a.getInt(StyleableRes.RoundAngleImageView_round_angle_orientation, 0);
        a.recycle();
    }


    /**
     * Before the first layout both sizes are 0, so a positive radius falls through to an unclipped
     * draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 宽或高小于两个圆角时只对部分角进行圆角处理
        if (viewWidth < radius * 2 || viewHeight < radius * 2) {
            // 宽度足够时进行顶部或底部圆角处理
            if (viewWidth >= radius * 2) {
                // The path is kept between draws and reset before each outline is built.
                if (path == null) {
                    path = new Path();
                }
                path.reset();
                // Here the width is enough but the height is not, so only the top (2) or bottom
                // (4) corners can be rounded. For example, 200x40 with radius 30 rounds the top
                // corners for orientation 2, and other orientations draw unclipped.
                switch (orientation) {
                    case 2://左上右上
                        path.moveTo(radius, 0);
                        path.lineTo(viewWidth - radius, 0);
                        path.quadTo(viewWidth, 0, viewWidth, radius);
                        path.lineTo(viewWidth, viewHeight);
                        path.lineTo(0, viewHeight);
                        path.lineTo(0, radius);
                        path.quadTo(0, 0, radius, 0);
                        break;

                    case 4://左下右下
                        path.moveTo(0, 0);
                        path.lineTo(viewWidth, 0);//上
                        path.lineTo(viewWidth, viewHeight - radius);//右
                        path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);//右下
                        path.lineTo(radius, viewHeight);//下
                        path.quadTo(0, viewHeight, 0, viewHeight - radius);//左下
                        path.lineTo(0, 0);//左
                        break;
                    default:
                        super.onDraw(canvas);
                        return;
                }
                // Clipping must come before super.onDraw so that the image itself is cut to the
                // outline.
                canvas.clipPath(path);
                super.onDraw(canvas);
                return;
            }

            // 高度足够时进行左侧或右侧圆角处理
            if (viewHeight >= radius * 2) {
                if (path == null) {
                    path = new Path();
                }
                path.reset();

                // Here the height is enough but the width is not, so only the left (1) or right
                // (3) corners can be rounded, and orientations 2 and 4 draw unclipped.
                switch (orientation) {
                    case 1://左上左下
                        path.moveTo(radius, 0);
                        path.lineTo(viewWidth, 0);
                        path.lineTo(viewWidth, viewHeight);
                        path.lineTo(radius, viewHeight);
                        path.quadTo(0, viewHeight, 0, viewHeight - radius);
                        path.lineTo(0, radius);
                        path.quadTo(0, 0, radius, 0);
                        canvas.clipPath(path);
                        super.onDraw(canvas);
                        return;

                    case 3://右上右下
                        path.moveTo(0, 0);
                        path.lineTo(viewWidth - radius, 0);
                        path.quadTo(viewWidth, 0, viewWidth, radius);
                        path.lineTo(viewWidth, viewHeight - radius);
                        path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
                        path.lineTo(0, viewHeight);
                        path.lineTo(0, 0);
                        canvas.clipPath(path);
                        super.onDraw(canvas);
                        return;

                    default:
                        super.onDraw(canvas);
                        return;
                }
            }
            // Neither side holds two radii, so no corner is rounded.
            super.onDraw(canvas);
            return;
        }

        if (path == null) {
            path = new Path();
        }
        path.reset();
        // Both sides hold two radii. The outline runs clockwise from the end of the top-left curve
        // and bends through each corner with the corner point as its control.
        path.moveTo(radius, 0);
        path.lineTo(viewWidth - radius, 0);
        path.quadTo(viewWidth, 0, viewWidth, radius);//右上角
        path.lineTo(viewWidth, viewHeight - radius);
        path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);//右下角
        path.lineTo(radius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - radius);//左下角
        path.lineTo(0, radius);
        path.quadTo(0, 0, radius, 0);//左上角
        //裁切
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The sizes are cached after each layout for onDraw. They are the full view size, padding
        // included.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }
}
