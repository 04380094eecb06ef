package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The service's title suggestions of earlier queries, kept for a day.
 */
public final class SuggestionStore {
    public static final long LIFETIME = 24 * 60 * 60 * 1000L;
    public static final HashMap<String, List<String>> suggestions = new HashMap<>();
    public static final HashMap<String, Long> times = new HashMap<>();

    /**
     * A newer save for the same query replaces its list and restarts its day.
     */
    public static synchronized void saveSuggestions(String query, List<String> found) {
        suggestions.put(query, found);
        times.put(query, System.currentTimeMillis());
    }

    /** The suggestions stored for the query; older than a day only when anyAge; null when none. */
    public static synchronized List<String> loadSuggestions(String query, boolean anyAge) {
        Long time = times.get(query);
        // Expired entries are never removed from the maps, so anyAge can still return them.
        if (time == null || (!anyAge && System.currentTimeMillis() - time > LIFETIME)) {
            return null;
        }
        List<String> found = suggestions.get(query);
        // A stored empty list counts as no suggestions.
        return found != null && !found.isEmpty() ? found : null;
    }
}
