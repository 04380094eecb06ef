package unnamed;

/**
 * A row of the transfer history list (and of the transfer page's list).
 */
public interface HistoryItem {
}
