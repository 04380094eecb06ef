/*
 * An image view that shows the loader icon and holds an animator that rotates the view's own
 * rotation property from 0 to 360 degrees, linearly, once every 800 ms, repeating without end.
 * stopAnimation acts only while the state field says the rotation is running. It then ends the
 * animator, brings the rotation back to 0 and marks the state as not running. onMeasure records
 * the measured size as floats.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import unnamed.DrawableRes;
import unnamed.StyleableRes;

/**
 * 添加旋转动画
 */
public class AnimotorImage extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * 正在做动画
     */
    private static final int ANIMATION_RUNNING = 1;
    /**
     * 未做动画
     */
    private static final int ANIMATION_NULL = 3;
    /**
     * Holds either ANIMATION_RUNNING or ANIMATION_NULL; stopAnimation touches the animator only
     * when it holds ANIMATION_RUNNING.
     */
    public int animationState;

    public Paint paint;
    public float width;
    public float height;


    /**
     * 旋转动画
     */
    public ObjectAnimator rotationAnimator;

    /**
     * 构造方法
     *
     * @param context
     */
    public AnimotorImage(Context context) {
        this(context, null);
    }


    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public AnimotorImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AnimotorImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.AnimotorImage);
        int circleBackColor = a.getColor(StyleableRes.AnimotorImage_bgColor, -1);
        a.recycle();

        paint = new Paint();
        // -1 as a color int is opaque white, 0xFFFFFFFF.
        paint.setColor(-1);
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();

        //初始化动画状态
        animationState = ANIMATION_NULL;
        //设置加载图标
        setImageResource(DrawableRes.icn_loader);
        //变换
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
        //动画时长
        rotationAnimator.setDuration(800);
        //匀速
        rotationAnimator.setInterpolator(new LinearInterpolator());
        //播放的次数 -1代表无限循环
        rotationAnimator.setRepeatCount(-1);
        //从头重新播放
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    }


    /**
     * 停掉动画
     */
    public void stopAnimation() {
        if (animationState == ANIMATION_RUNNING) {
            // end() jumps the rotation to its final 360, which looks the same as 0. The 5 ms
            // animation then sets the stored rotation back to 0.
            rotationAnimator.end();
            animate().rotation(0).setDuration(5).start();
            animationState = ANIMATION_NULL;
        }
    }


    /**
     * 设置控件width and height
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Copied as floats into width and height after the normal ImageView measurement.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int rectLength = (int) Math.min(width, height);
    }
}
