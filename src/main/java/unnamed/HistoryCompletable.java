package unnamed;

/**
 * Implementations split the given text into an array of strings.
 */
public interface HistoryCompletable {
    String[] split(CharSequence text);
}
