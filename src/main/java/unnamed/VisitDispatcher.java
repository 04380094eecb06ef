/*
 * Forwards the event to the listener only when it is a LeafNode.
 */
package unnamed;

public final class VisitDispatcher implements Dispatcher2 {
	@Override
	public void visit(Event event, ResultListener listener) {
		if (listener instanceof LeafNode)
			listener.onResult(event);
	}
}
