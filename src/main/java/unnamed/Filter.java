/*
 * Predicate deciding whether an Event matches.
 */
package unnamed;

public interface Filter {
   boolean matches(Event event);
}
