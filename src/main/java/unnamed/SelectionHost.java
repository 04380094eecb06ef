package unnamed;

/**
 * A list screen whose items can be selected (the private folder's file list).
 */
public interface SelectionHost {
}
