package unnamed;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float   step;

    /**
     * @param values values sampled at equidistant points over the range 0 to 1.0;
     *               the size of the array must be greater than one
     */
    public ArrayInterpolator( float[] values ) {

        this.values = values;
        // e.g. 5 values gives a step of 0.25 between samples.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation( float input ) {

        if (input >= 1)
            return 1;
        if (input <= 0)
            return 0;
        int index = (int) ((values.length - 1) * input);
        // Clamping keeps index + 1 within bounds for inputs that round up to the last sample.
        index = Math.min( index, values.length - 2 );
        // Interpolates between neighbouring samples using the fraction of the way into the current
        // step.
        return StringUtils.scaleAndOffset( values[index+1], values[index], (input - step * index) / step, values[index] );
    }
}
