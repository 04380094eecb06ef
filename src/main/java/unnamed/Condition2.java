/*
 * A single yes-or-no test that implementers answer through isSatisfied.
 */
package unnamed;

public interface Condition2 {
    boolean isSatisfied();
}
