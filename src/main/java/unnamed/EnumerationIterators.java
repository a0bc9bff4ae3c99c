/*
 * Adapts a java.util.Enumeration to a read-only Iterator. hasNext and next forward to
 * hasMoreElements and nextElement, and remove always throws UnsupportedOperationException. The
 * iterator shares the enumeration's cursor, so advancing either one advances both.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public class EnumerationIterators extends CollectionUtils {
    public static <T> Iterator<T> asIterator(Enumeration<T> e) {
        final class EnumerationIterator implements Iterator<T>, KMappedMarker {
            @Override
            public boolean hasNext() {
                return e.hasMoreElements();
            }

            @Override
            public T next() {
                return e.nextElement();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new EnumerationIterator();
    }
}
