/*
 * Declares one query, isShowing, which implementers answer with a boolean.
 */
package unnamed;

public interface DialogHost {

    boolean isShowing();

}
