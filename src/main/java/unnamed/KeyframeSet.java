/*
 * Holds an ordered list of keyframes, caching the first and last ones and taking the set's
 * interpolator from the last keyframe. toString lists the value of every keyframe.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyframeSet {
    public Keyframe first;
    public Keyframe last;

    public TypeEvaluator parent;
    public ArrayList<Keyframe> keyframes;
    public int size;
    public Interpolator interpolator;

    /**
     * At least one keyframe is required: with an empty array, get(0) throws
     * IndexOutOfBoundsException.
     */
    public KeyframeSet(Keyframe... keyframes) {
        this.size = keyframes.length;
        this.keyframes = new ArrayList<Keyframe>();
        this.keyframes.addAll(Arrays.asList(keyframes));
        this.first = this.keyframes.get(0);
        this.last = this.keyframes.get(this.size - 1);
        this.interpolator = this.last.interpolator;
    }

    public Object getValue(float fraction) {
        throw null;
    }

    public KeyframeSet copy() {
        throw null;
    }

    @Override
    public String toString() {
        String string = " ";
        // Each keyframe is cast to ValueKeyframe, so a set holding any other kind throws
        // ClassCastException here.
        for (int i = 0; i < this.size; i++) {
            string = StringUtils.newBuilder(string)
                    .append(((Keyframe.ValueKeyframe) this.keyframes.get(i)).value)
                    .append("  ").toString();
        }
        return string;
    }
}
