/*
 * Adds no members of its own to ListenerContract.BaseListener.
 */
package unnamed;

public interface MediaEventListener extends ListenerContract.BaseListener {
}
