/*
 * Gives every element the sort key 0, so all elements rank equal.
 */
package unnamed;

public final class ZeroSortKey<T> implements SortKeyProvider<T> {
    @Override
    public int sortKey(T t) {
        return 0;
    }
}
