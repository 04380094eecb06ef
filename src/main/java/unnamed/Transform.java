package unnamed;

/**
 * Maps a value of type T to a value of type U. Implementations define the mapping.
 */
public interface Transform<T,U> {

    /**
     * Apply some calculation to the input value and return some other value.
     * @param t the input value
     * @return the output value
     */
    U apply(T t);
}
