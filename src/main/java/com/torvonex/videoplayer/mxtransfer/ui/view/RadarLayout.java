/*
 * Draws a pulsing radar effect from full-size circle children. Each circle scales from 0 to 1
 * while fading from opaque to clear, and the start delays are spread evenly over one period so the
 * pulses follow one another. buildRings creates the children and one AnimatorSet holding three
 * animators per ring, and start and stop drive that set while a listener keeps the running flag in
 * step with it. Changing count, duration, color or ring style rebuilds everything through refresh,
 * which restarts the animation only if it was running. All rings draw with one shared Paint and
 * the center and radius measured by the outer layout.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RadarLayout extends FrameLayout {
    public int color;
    public int count;
    public int duration;
    public int repeatCount;
    public boolean useRing;
    public AnimatorSet animatorSet;
    public Paint paint;
    public float centerX;
    public float centerY;
    public float radius;
    public int strokeWidth;
    public boolean running;

    public RadarLayout(Context context) {
        super(context);
        initDefaults();
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public RadarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    /**
     * The defaults give four rings over a 4000 ms period, repeating forever. The stroke width is 2
     * dp rounded to pixels, so density 3 gives (int) 6.5 = 6.
     */
    public final void initDefaults() {
        color = Color.WHITE;

        count = 4;
        duration = 4000;
        repeatCount = 0;

        useRing = false;
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = (int) (2 * density + 0.5f);

        buildRings();
    }

    /**
     * Both checks are needed because running is set only by the listener, so it stays false until
     * the set has actually started.
     */
    public synchronized boolean isRunning() {
        return animatorSet != null && running;
    }

    /**
     * Order matters here. The running state is read before stop ends the set, and the old rings
     * are removed before new ones are added, so the child count matches count.
     */
    public final void refresh() {
        boolean restart = isRunning();
        stop();
        removeAllViews();
        buildRings();
        if (restart) {
            start();
        }
    }

    public final void buildRings() {
        // A repeat count of 0 means the rings pulse forever.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int repeat = repeatCount == 0 ? -1 : repeatCount;

        List<Animator> animators = new ArrayList<>();

        //Setup child views and animation.
        for (int i = 0; i < count; i++) {
            View ring = new PulseCircleView(getContext());
            ring.setScaleX(0);
            ring.setScaleY(0);
            ring.setAlpha(1);

            addView(ring, i, params);

            // The delays spread the rings evenly over one period: with count 4 and duration 4000
            // they start at 0, 1000, 2000 and 3000 ms. The division runs only inside the loop, so
            // count 0 leaves an empty set and never divides by zero.
            long delay = (duration * i) / count;

            animators.add(createAnimator(ring, "scaleX", repeat, delay, 0, 1));
            animators.add(createAnimator(ring, "scaleY", repeat, delay, 0, 1));
            animators.add(createAnimator(ring, "alpha", repeat, delay, 1, 0));
        }

        //Combine the ring animations into a set.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new LinearInterpolator());
        // setDuration on the set overrides each child animator's duration, so every ring's cycle
        // lasts duration milliseconds.
        animatorSet.setDuration(duration);
    }

    /**
     * The listener is added in start and removed on cancel or end, so repeated start calls never
     * stack copies of it on the set.
     */
    public final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            running = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            running = false;
            animatorSet.removeListener(animatorListener);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            running = false;
            animatorSet.removeListener(animatorListener);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public final ObjectAnimator createAnimator(View target, String propertyName, int repeatCount,
                                               long delay, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, from, to);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setStartDelay(delay);
        return animator;
    }

    public synchronized void start() {
        // A second start is skipped while the set is running. running is cleared only by the
        // listener's end or cancel callback.
        if(animatorSet != null && !running) {
            animatorSet.addListener(animatorListener);
            animatorSet.start();
        }
    }

    public synchronized void stop() {
        if(animatorSet != null && running) {
            // end() jumps the animators to their final values and fires onAnimationEnd, which
            // clears running and detaches the listener.
            animatorSet.end();
        }
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void onDetachedFromWindow() {
        // Ending the set here stops the endless pulses before the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Center and radius use the size inside the padding, so 300x200 content gives center (150,
        // 100) and radius 100. The rings read these values when they draw.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        centerX = width * 0.5f;
        centerY = height * 0.5f;
        radius = Math.min(width, height) * 0.5f;
    }

    public void setColor(int color) {
        if (this.color == color) return;
        this.color = color;
        // Clearing paint makes the next ring draw build a new Paint with the current color and
        // style.
        paint = null;
        refresh();
        invalidate();
    }

    public void setCount(int count) {
        // Zero is allowed and leaves no rings.
        if(count < 0) throw new IllegalArgumentException("Count cannot be negative");
        if(count == this.count) return;
        this.count = count;
        refresh();
        invalidate();
    }

    public void setDuration(int duration) {
        if(duration < 0) throw new IllegalArgumentException("Duration cannot be negative");
        if(duration == this.duration) return;
        this.duration = duration;
        refresh();
        invalidate();
    }

    public void setUseRing(boolean useRing) {
        if (this.useRing == useRing) return;
        this.useRing = useRing;
        paint = null;
        refresh();
        invalidate();
    }

    public class PulseCircleView extends View {

        public PulseCircleView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // paint belongs to the outer layout, so the first ring to draw builds it and every
            // ring reuses it until a setter clears it.
            if (paint == null) {
                paint = new Paint();
                paint.setColor(color);
                paint.setAntiAlias(true);
                paint.setStyle(useRing ? Paint.Style.STROKE : Paint.Style.FILL);
                paint.setStrokeWidth(useRing ? strokeWidth : 0);
            }

            // In ring mode the radius shrinks by the stroke width so the stroke, which is centered
            // on the path, stays inside the view. For example, radius 100 and stroke 6 give a
            // 94-pixel circle.
            canvas.drawCircle(centerX, centerY, useRing ? radius - strokeWidth : radius, paint);
        }
    }
}
