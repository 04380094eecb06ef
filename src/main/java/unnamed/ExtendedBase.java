/*
 * Adds nothing to GenericBaseAdapter; it inherits all of that class's behavior unchanged.
 */
package unnamed;

public class ExtendedBase extends GenericBaseAdapter {
}
