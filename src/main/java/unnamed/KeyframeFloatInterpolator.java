/*
 * Evaluates a float animation built from keyframes. For a given fraction it picks the two
 * keyframes around it, shapes the fraction with the later keyframe's interpolator, turns it into a
 * position inside that interval and blends the two values. With exactly two keyframes a shorter
 * path caches the start, end and delta on first use and shapes the fraction with the set-wide
 * interpolator instead. A parent evaluator does the blending when one is set; otherwise
 * StringUtils.scaleAndOffset does. clone rebuilds every keyframe into a new instance.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Holds a set of float keyframes and interpolates float values between them.
 */
public class KeyframeFloatInterpolator extends KeyframeSet {

    /**
     * The cache below is filled only on the first two-keyframe call, so later changes to those two
     * keyframes are not picked up.
     */
    public boolean firstRun = true;
    public float startValue;
    public float endValue;
    /**
     * endValue minus startValue; e.g. keyframes with values 10 and 30 give 20.
     */
    public float deltaValue;

    public KeyframeFloatInterpolator(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(float fraction) {
        return interpolate(fraction);
    }

    /**
     * Returns the float value for the given fraction.
     *
     * @param fraction
     *            A value between 0 and 1 indicating our current point of evaluation along the
     *            interpolation axis.
     * @return The interpolated value given the fraction input.
     */
    public float interpolate(float fraction) {
        // e.g. values 10 and 30 at fraction 0.25, with no interpolator and no parent, give 10 +
        // 0.25 * 20 = 15.
        if (size == 2) {
            if (firstRun) {
                firstRun = false;
                startValue = ((Keyframe.FloatKeyframe) keyframes.get(0)).value;
                deltaValue = (endValue = ((Keyframe.FloatKeyframe) keyframes.get(1)).value) - startValue;
            }

            if (interpolator != null) {
                // Here the set-wide interpolator shapes the fraction, not a keyframe's own
                // interpolator.
                fraction = interpolator.getInterpolation(fraction);
            }

            if (parent == null) {
                return startValue + (fraction * deltaValue);
            }
            else {
                return ((Number)parent.evaluate(fraction, startValue, endValue)).floatValue();
            }
        }

        // At or below 0 the first two keyframes are used, and the interval fraction is computed
        // from them even when it falls outside 0 to 1.
        if (fraction <= 0f) {
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(1);
            final float prevValue = prevKeyframe.value;
            final float nextValue = nextKeyframe.value;
            final float prevFraction = prevKeyframe.fraction;
            final float nextFraction = nextKeyframe.fraction;
            final Interpolator interpolator = nextKeyframe.interpolator;

            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (parent == null) {
                return StringUtils.scaleAndOffset(nextValue, prevValue, intervalFraction, prevValue);
            } else {
                return ((Number) parent.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last two keyframes are used in the same way.
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(size - 2);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(size - 1);
            final float prevValue = prevKeyframe.value;
            final float nextValue = nextKeyframe.value;
            final float prevFraction = prevKeyframe.fraction;
            final float nextFraction = nextKeyframe.fraction;
            final Interpolator interpolator = nextKeyframe.interpolator;

            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (parent == null) {
                return StringUtils.scaleAndOffset(nextValue, prevValue, intervalFraction, prevValue);
            } else {
                return ((Number) parent.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else {
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            // Walks forward to the first keyframe whose fraction is above the input; the keyframe
            // before it starts the interval.
            for (int i = 1; i < size; ++i) {
                Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
                if (fraction < nextKeyframe.fraction) {
                    final Interpolator interpolator = nextKeyframe.interpolator;
                    if (interpolator != null) {
                        fraction = interpolator.getInterpolation(fraction);
                    }
                    // Position inside the interval; e.g. keyframes at 0.2 and 0.6 with fraction
                    // 0.3 give (0.3 - 0.2) / 0.4 = 0.25.
                    final float intervalFraction = (fraction - prevKeyframe.fraction) /
                            (nextKeyframe.fraction - prevKeyframe.fraction);
                    final float prevValue = prevKeyframe.value;
                    final float nextValue = nextKeyframe.value;
                    if (parent == null) {
                        return StringUtils.scaleAndOffset(nextValue, prevValue, intervalFraction, prevValue);
                    } else {
                        return ((Number) parent.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                    }
                }
                prevKeyframe = nextKeyframe;
            }
            // shouldn't reach here
            return ((Keyframe.FloatKeyframe) keyframes.get(size - 1)).value;
        }
    }

    @Override
    public KeyframeFloatInterpolator clone() {
        // Builds new FloatKeyframe objects so the clone's keyframes can change apart from these,
        // while the interpolators are shared references. The clone starts with firstRun true and
        // so fills its own cache.
        final ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            Keyframe.FloatKeyframe keyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
            final Keyframe.FloatKeyframe clonedKeyframe = new Keyframe.FloatKeyframe(keyframe.fraction, keyframe.value);
            clonedKeyframe.interpolator = keyframe.interpolator;
            newKeyframes[i] = clonedKeyframe;
        }
        return new KeyframeFloatInterpolator(newKeyframes);
    }
}
