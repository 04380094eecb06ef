/*
 * Subclass of SessionBase that adds no members of its own.
 */
package unnamed;

public class ChildSession extends SessionBase {
}
