package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Suggestion lists put together.
 */
public final class IntConstants {

    /** words first, then the earlier inputs, then the service's suggestions, each only once. */
    public static String[] mergeSuggestions(List<String> words, String[] inputs, List<String> suggestions) {
        // LinkedHashSet keeps first-seen order and drops repeats, so a word also given as input
        // appears once, in the words' place. Null lists are skipped.
        LinkedHashSet<String> merged = new LinkedHashSet<>();
        if (words != null) {
            merged.addAll(words);
        }
        if (inputs != null) {
            merged.addAll(Arrays.asList(inputs));
        }
        if (suggestions != null) {
            merged.addAll(suggestions);
        }
        return merged.toArray(new String[0]);
    }
}
