/*
 * A list that holds each element at most once. An ArrayList keeps the order and a HashSet answers
 * membership. Every insertion first tries set.add, so duplicates are dropped without error. Every
 * removal updates both collections. Reads by index and by position go to the list, while contains
 * and containsAll use the set. The iterators wrap list iterators and keep the set in step on
 * remove, set and add. Both fields are public, so assigning either one from outside breaks this
 * pairing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Set;
import java.util.Spliterator;

public class ItemList<E> implements List<E>, Set<E>, RandomAccess, Cloneable {
    public ArrayList<E> list;
    public HashSet<E> set;

    public ItemList() {
        this.list = new ArrayList<>();
        this.set = new HashSet<>();
    }

    public ItemList(int capacity) {
        this.list = new ArrayList<>(capacity);
        this.set = new HashSet<>(capacity);
    }

    @Override
    public void add(int index, E e) {
        // A duplicate is silently ignored, so the list size does not change.
        if (this.set.add(e)) {
            list.add(index, e);
        }
    }

    @Override
    public boolean add(E e) {
        if (this.set.add(e)) {
            return list.add(e);
        }
        return false;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        boolean any = false;
        for (final E each : c) {
            if (this.set.add(each)) {
                // The index advances only for elements actually inserted, which keeps c's order.
                // For example, addAll(1, [x, a, y]) on [a, b] gives [a, x, y, b].
                this.list.add(index++, each);
                any = true;
            }
        }

        return any;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean any = false;
        for (final E each : c) {
            if (this.set.add(each)) {
                this.list.add(each);
                any = true;
            }
        }

        return any;
    }

    @Override
    public void clear() {
        this.list.clear();
        this.set.clear();
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public Object clone() {
        try {
            // Copies the list and the set so that structural changes to the clone do not reach
            // this instance. The elements themselves are shared.
            ItemList<E> clone = (ItemList<E>)super.clone();
            clone.list = (ArrayList<E>) this.list.clone();
            clone.set = (HashSet<E>) this.set.clone();
            return clone;
        }
        catch (CloneNotSupportedException cantHappen) {
            throw new InternalError();
        }
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return set.containsAll(c);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another ItemList whose elements are in the same order. A plain List with
        // the same contents is not equal.
        return obj instanceof ItemList && this.list.equals(((ItemList<?>)obj).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public E get(final int index) {
        return list.get(index);
    }

    @Override
    public int indexOf(final Object obj) {
        return list.indexOf(obj);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return new UniqueIterator<>(list.iterator(), set);
    }

    @Override
    public int lastIndexOf(final Object obj) {
        return list.lastIndexOf(obj);
    }

    @Override
    public ListIterator<E> listIterator() {
        return new UniqueListIterator<>(list.listIterator(), set);
    }

    @Override
    public ListIterator<E> listIterator(final int index) {
        return new UniqueListIterator<>(list.listIterator(index), set);
    }

    @Override
    public E remove(final int index) {
        final E removed = list.remove(index);
        set.remove(removed);
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        if (set.remove(o)) {
            // The set held o, so the list holds exactly one equal element, and removing the first
            // match removes it.
            list.remove(o);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // The set's answer decides the result, and the list then drops the same elements.
        if (set.removeAll(c)) {
            list.removeAll(c);
            return true;
        }
        return false;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        if (set.retainAll(c)) {
            list.retainAll(c);
            return true;
        }
        return false;
    }

    @Override
    public E set(final int index, final E e) {
        // If e is already present anywhere, even at this index, nothing changes and null is
        // returned. For example, on [a, b], set(0, b) returns null, while set(0, c) gives [c, b]
        // and returns a.
        if (this.set.add(e)) {
            final E old = list.set(index, e);
            set.remove(old);
            return old;
        }
        return null;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Spliterator<E> spliterator() {
        // Collection.stream() by default relies on spliterator(), so it throws here too.
        throw new RuntimeException("Not implemented");
    }

    @Override
    public List<E> subList(final int fromIndex, final int toIndex) {
        throw new UnsupportedOperationException("UniqueList does not support subList().");
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(final T[] a) {
        return list.toArray(a);
    }

    public static class UniqueIterator<E> implements Iterator<E> {
        public final Set<E> set;
        public final Iterator<E> iterator;
        /**
         * Holds the element returned by the latest next(), so that remove() can drop it from the
         * set as well.
         */
        public E last;

        public UniqueIterator(final Iterator<E> iterator, final Set<E> set) {
            this.set = set;
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public E next() {
            return last = iterator.next();
        }

        @Override
        public void remove() {
            iterator.remove();
            // The set is updated after the list iterator has accepted the removal, so an
            // IllegalStateException leaves both unchanged.
            set.remove(last);
        }
    }

    public static class UniqueListIterator<E> implements ListIterator<E> {
        public final ListIterator<E> iterator;
        public final Set<E> set;
        /**
         * Holds the element from the latest next() or previous(). remove() and set() take it out
         * of the set.
         */
        public E last;

        public UniqueListIterator(final ListIterator<E> iterator, final Set<E> set) {
            this.set = set;
            this.iterator = iterator;
        }

        @Override
        public void add(E e) {
            // Duplicates are skipped, so the cursor does not move.
            if (this.set.add(e)) {
                this.iterator.add(e);
            }
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public boolean hasPrevious() {
            return this.iterator.hasPrevious();
        }

        @Override
        public E next() {
            return last = this.iterator.next();
        }

        @Override
        public int nextIndex() {
            return this.iterator.nextIndex();
        }

        @Override
        public E previous() {
            return last = this.iterator.previous();
        }

        @Override
        public int previousIndex() {
            return this.iterator.previousIndex();
        }

        @Override
        public void remove() {
            this.iterator.remove();
            this.set.remove(last);
        }

        @Override
        public void set(E e) {
            // An element that is already present is rejected. Otherwise the old element leaves the
            // set, and last becomes e so that a later remove() drops the right element from the
            // set.
            if (this.set.add(e)) {
                this.iterator.set(e);
                this.set.remove(last);
                last = e;
            }
        }
    }
}
