package unnamed;

import java.util.Map;

/**
 * Callback that receives an Event together with a map of named parameters.
 */
public interface ResultHandler {
   void handleResult(Event event, Map<String, Object> params);
}
