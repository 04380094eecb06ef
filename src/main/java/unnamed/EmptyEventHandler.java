/*
 * ResultHandler whose constructor and handleResult both have empty bodies, so every result is
 * discarded.
 */
package unnamed;

import java.util.Map;

public class EmptyEventHandler implements ResultHandler {
	public EmptyEventHandler(ActionBarHost host) {
	}

	@Override
	public void handleResult(Event event, Map<String, Object> objects) {
	}

}
