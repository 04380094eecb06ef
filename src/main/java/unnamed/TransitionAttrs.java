/*
 * Groups framework attribute ids into constant arrays, one per transition setting; a caller
 * locates each attribute by its position in the array.
 */
package unnamed;

import android.annotation.SuppressLint;

/**
 * InlinedApi warnings are silenced because these framework attribute constants are compiled into
 * the arrays.
 */
@SuppressLint("InlinedApi")
public class TransitionAttrs {
    /**
     * Besides the interpolator, this array holds duration, start delay and match order, so
     * reordering it shifts every index after the change.
     */
    public static final int[] INTERPOLATOR_ATTRS = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startDelay,
            android.R.attr.matchOrder
    };

    public static final int[] RESIZE_CLIP_ATTRS = {
            android.R.attr.resizeClip
    };

    public static final int[] VISIBILITY_MODE_ATTRS = {
            android.R.attr.transitionVisibilityMode
    };

    public static final int[] FADING_MODE_ATTRS = {
            android.R.attr.fadingMode
    };

    public static final int[] REPARENT_ATTRS = {
        android.R.attr.reparent,
        android.R.attr.reparentWithOverlay
    };

    public static final int[] SLIDE_EDGE_ATTRS = {
            android.R.attr.slideEdge
    };

    public static final int[] ORDERING_ATTRS = {
            android.R.attr.transitionOrdering
    };

    public static final int[] PATH_MOTION_ATTRS = {
            android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle
    };

    public static final int[] PATTERN_PATH_ATTRS = {
            android.R.attr.patternPathData
    };
}
