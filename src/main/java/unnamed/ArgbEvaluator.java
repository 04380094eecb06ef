package unnamed;

/**
 * Interpolates each ARGB channel linearly by fraction between two colour Integers.
 */
public class ArgbEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = ((Integer) startValue).intValue();
        // Alpha is masked to 0-255 like the other channels, and the final << 24 places it in the
        // top byte.
        int startA = (startInt >> 24) & 255;
        int startR = (startInt >> 16) & 255;
        int startG = (startInt >> 8) & 255;
        int startB = startInt & 255;
        int endInt = ((Integer) endValue).intValue();
        return Integer.valueOf(((startA + (int) (((float) (((endInt >> 24) & 255) - startA)) * fraction)) << 24) | ((startR + (int) (((float) (((endInt >> 16) & 255) - startR)) * fraction)) << 16) | ((startG + (int) (((float) (((endInt >> 8) & 255) - startG)) * fraction)) << 8) | (startB + (int) (fraction * ((float) ((endInt & 255) - startB)))));
    }
}
