/*
 * Turns touch gestures on a player surface into brightness and volume levels and tap events for a
 * weakly held GestureListener. onDown resets the mode and both levels. onScroll then picks a mode
 * once the finger passes the touch slop and keeps that mode until the next down. Horizontal
 * movement drives the brightness level, and vertical movement that starts on the left half drives
 * the volume level. Taps and double taps are forwarded directly.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public final class PlaybackState2 extends GestureDetector.SimpleOnGestureListener {
    /**
     * Each callback checks both the reference and its target for null before calling the listener.
     */
    public WeakReference<GestureListener> listener;
    public int touchSlop;
    public float brightnessLevel = 0.0F;
    /**
     * The constructor sets this only when both of its arguments are non-null; otherwise the touch
     * slop and the half width stay 0.
     */
    public int halfWidth;
    public PlaybackStateNone gestureMode = PlaybackStateNone.NONE;
    public float verticalScale;
    public float horizontalScale;
    public double volumeLevel = 0.0;


    public PlaybackState2(GestureListener listener, Context context) {
        super();
        if (listener != null && context != null) {
            this.listener = new WeakReference<>(listener);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            ViewConfiguration vc = ViewConfiguration.get(context);
            this.touchSlop = vc.getScaledTouchSlop();
            this.halfWidth = width / 2;
        }
    }

    public final void adjustBrightness(float distance) {
        // The level builds up over the gesture and is clamped to [-1, 1], e.g. 0.9 plus 0.3 gives
        // 1.0.
        this.brightnessLevel += distance;
        if (this.brightnessLevel < -1.0F) {
            this.brightnessLevel = -1.0F;
        }

        if (this.brightnessLevel > 1.0F) {
            this.brightnessLevel = 1.0F;
        }

        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().onBrightnessScrolled(this.brightnessLevel);
        }

    }

    public boolean onDoubleTap(MotionEvent e) {

        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().onDoubleTap2();
        }
        return super.onDoubleTap(e);
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    public boolean onDown(MotionEvent e) {
        this.gestureMode = PlaybackStateNone.NONE;
        this.volumeLevel = 0.0;
        this.brightnessLevel = 0.0F;
        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().onDown2();
        }
        // Returning true marks the down event as handled, so the caller keeps getting the rest of
        // the gesture.
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }


    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX/Y are the last position minus the current one, so negating them gives this
        // step's movement in the finger's direction; deltaX/Y are the total offset from the down
        // point.
        float totalX = -distanceX;
        float totalY = -distanceY;
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();

        try {
            if (this.gestureMode == PlaybackStateNone.NONE) {
                // Horizontal movement is tested first, so a diagonal drag past the slop on both
                // axes becomes a horizontal scroll.
                if (Math.abs(deltaX) > this.touchSlop) {
                    this.gestureMode = PlaybackStateNone.HORIZONTAL_SCROLL;
                    adjustBrightness(deltaX / this.horizontalScale);
                } else if (Math.abs(deltaY) > this.touchSlop) {
                    // The side is taken from the down point: left half of the screen versus right
                    // half.
                    this.gestureMode = e1.getX() < this.halfWidth ? PlaybackStateNone.LIGHT : PlaybackStateNone.VOLUME;
                }
            }

            if (this.gestureMode == PlaybackStateNone.HORIZONTAL_SCROLL) {
                adjustBrightness(totalX / this.horizontalScale);
                return true;
            }
            if (this.gestureMode == PlaybackStateNone.LIGHT) {
                // Adds this step's vertical movement, divided by verticalScale, and reports the
                // running total.
                volumeLevel += (totalY / this.verticalScale);
                if (this.listener != null && this.listener.get() != null) {
                    this.listener.get().onVolumeScrolled(this.volumeLevel);
                }
            }

        } catch (Exception e) {
            // ignored, the gesture is still consumed
        }
        return true;
    }

    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().onSingleTap();
        }
        return super.onSingleTapConfirmed(e);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    public interface GestureListener {
        void onVolumeScrolled(double value);

        void onBrightnessScrolled(float value);

        void onSingleTap();

        void onDown2();

        void onDoubleTap2();

    }


    public enum PlaybackStateNone {
        NONE,
        LIGHT,
        VOLUME,
        HORIZONTAL_SCROLL,
        SINGLE_CLICK,
        DOUBLE_CLICK
    }
}
