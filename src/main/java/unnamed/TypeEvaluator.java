/*
 * Interpolates a value of type T between a start and an end value at a given fraction.
 */
package unnamed;

public interface TypeEvaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
