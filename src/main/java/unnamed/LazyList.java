/*
 * Presents an iterator as a List and copies elements into a backing list only when they are
 * needed. get and the iterator pull from source just far enough to reach the requested position,
 * while size drains the whole source first. Anything already in list counts as the leading
 * elements, and every pulled element is appended to list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class LazyList<E> extends AbstractList<E> {

    public static final Logger LOG = Logger.forClass(LazyList.class);

    public List<E> list;
    public Iterator<E> source;

    public LazyList(List<E> list, Iterator<E> source) {
        this.list = list;
        this.source = source;
    }

    /** Drains the remaining source elements into the backing list. */
    public final void blowup() {
        LOG.debug("blowup running");
        while (source.hasNext()) {
            list.add(source.next());
        }
    }

    public List<E> getList() {
        return list;
    }

    @Override
    public E get(int index) {
        // Pulls one element at a time until index is cached. Once source is empty,
        // NoSuchElementException is thrown.
        while (list.size() <= index && source.hasNext()) {
            list.add(source.next());
        }
        if (list.size() > index) {
            return list.get(index);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            public int position = 0;

            @Override
            public boolean hasNext() {
                // True while cached elements remain beyond position or the source still has more
                // to pull.
                return position < list.size() || source.hasNext();
            }

            @Override
            public E next() {
                if (position < list.size()) {
                    return list.get(position++);
                } else {
                    list.add(source.next());
                    // Recursion goes one level deep: after the append, position lies within list,
                    // so the first branch returns the new element.
                    return next();
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        LOG.debug("potentially expensive size() call");
        // Example: with 2 elements cached and 3 still pending, size() pulls all 3 and returns 5.
        blowup();
        return list.size();
    }
}
