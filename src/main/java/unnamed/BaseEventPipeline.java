/*
 * Base for event pipelines: it merges an event's own parameters over properties from the
 * PropertyProvider and hands the merged map to the EventMapper, and it checks events against an
 * optional Filter. Concrete pipelines are made through a Builder subclass.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEventPipeline implements ResultListener {

    public EventMapper mapper;
    public PropertyProvider propertyProvider;
    public Filter filter;

    public BaseEventPipeline(EventMapper mapper, PropertyProvider propertyProvider, Filter filter) {
        this.mapper = mapper;
        this.propertyProvider = propertyProvider;
        this.filter = filter;
    }

    public Map<String, Object> buildParams(Event event) {
        // The provider's map is copied into a new HashMap, and the event's params are put in after
        // it, so on a duplicate key the event's value wins.
        Map<String, Object> input = new HashMap<String, Object>(propertyProvider.getProperties(event));
        input.putAll(event.getParams());
        return mapper.map(event, input);
    }

    public boolean passesFilter(Event event) {
        // A null filter lets every event through. A rejected event is logged, tagged with the
        // concrete subclass name, only when debug is on.
        if (filter == null || filter.matches(event)) {
            return true;
        }
        if (AnalyticsConfig.debug) {
            String tag = getClass().getSimpleName();
            AppLog.debugTagged(tag, "event is filtered: " + event.name());
        }
        return false;
    }

    public abstract static class Builder {
        public boolean enabled;
        public Filter filter;

        public abstract BaseEventPipeline build();
    }
}
