package unnamed;

/**
 * This evaluator can be used to perform type interpolation between float values.
 */
public class FloatEvaluator implements TypeEvaluator {

  /**
   * This function returns the result of linearly interpolating the start and
   * end values, with <code>fraction</code> representing the proportion
   * between the start and end values. The calculation is a simple parametric
   * calculation: <code>result = x0 + t * (x1 - x0)</code>, where <code>x0</code>
   * is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
   * and <code>t</code> is <code>fraction</code>.
   *
   * @param fraction   The fraction from the starting to the ending values
   * @param startValue The start value; should be a <code>Number</code>
   * @param endValue   The end value; should be a <code>Number</code>
   * @return A linear interpolation between the start and end values, given the
   * <code>fraction</code> parameter.
   */
  @Override public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Both values must be Numbers or the cast throws ClassCastException. Example: start 10, end
    // 20, fraction 0.25 gives 10 + 0.25 * 10 = 12.5. A fraction outside 0..1 extrapolates.
    float startFloat = ((Number) startValue).floatValue();
    return startFloat + fraction * (((Number) endValue).floatValue() - startFloat);
  }
}
