/*
 * Passes each visited event to the result listener only when that listener is a ChildNode; any
 * other listener receives nothing.
 */
package unnamed;

public final class ChildDispatcher implements EventDispatcher {
    public ChildDispatcher() {
    }

    public final void visit(Event event, ResultListener resultListener) {
        if (resultListener instanceof ChildNode) {
            resultListener.onResult(event);
        }
    }
}
