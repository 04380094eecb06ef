package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Interpolator utilities class.
 */
public class InterpolatorUtils {
    public static final TimeInterpolator 
    /**
     * Linear interpolation
     */
    LINEAR_INTERPOLATOR = new LinearInterpolator(),

    EASE_IN = new EaseInInterpolator(),

    EASE_OUT = new EaseOutInterpolator(),

    EASE_IN_OUT = new EaseInOutInterpolator(),

    /**
     * Decelerate interpolation
     */
    DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Linearly scales a float t given an interval (start, end)
     *
     * @param start Start value
     * @param end   End value
     * @param t     Interpolation param
     * @return Float value
     */
    public static float lerp(final float start, final float end, final float t) {
        // Result is start + (end - start) * t. For example, lerp(10, 20, 0.5) gives 15.
        return StringUtils.scaleAndOffset(end, start, t, start);
    }

    /**
     * Linearly scales an int t given an interval
     *
     * @param start Start value
     * @param end   End value
     * @param t     Interpolation param
     * @return Int value
     */
    public static int lerpInt(final int start, final int end, final float t) {
        // Rounds the scaled difference before adding start. For example, lerpInt(0, 10, 0.25)
        // gives round(2.5) + 0 = 3.
        return Math.round(t * (end - start)) + start;
    }
}
