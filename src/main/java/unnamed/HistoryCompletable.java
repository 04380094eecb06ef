package unnamed;

/**
 * Implementations give the earlier inputs (suggestions) that go with the given text.
 */
public interface HistoryCompletable {
    String[] getSuggestions(CharSequence text);
}
