/*
 * Adapts a Target2 to the ListenerHost.Listener type by holding it as delegate.
 */
package unnamed;

public class ListenerWrapper implements ListenerHost.Listener {

    public final Target2 delegate;

    public ListenerWrapper(Target2 observer) {
        delegate = observer;
    }

}
