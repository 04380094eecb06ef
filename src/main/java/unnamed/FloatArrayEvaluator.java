/*
 * Builds each frame of an animated float array element by element from the from and to values and
 * the fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
  public float[] result;

  public FloatArrayEvaluator(float[] cache) {
    result = cache;
  }

  @Override public float[] evaluate(float fraction, float[] fromArr, float[] toArr) {
    // A cache that is not null is reused and returned each frame, and its length sets how many
    // elements are written.
    float[] array = result == null ? new float[fromArr.length] : result;

    for (int i = 0; i < array.length; i++) {
      float f = fromArr[i];
      array[i] = StringUtils.scaleAndOffset(toArr[i], f, fraction, f);
    }
    return array;
  }
}
