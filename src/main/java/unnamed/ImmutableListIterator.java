/*
 * Base for read-only list iterators. The ListIterator add and set methods always throw
 * UnsupportedOperationException, and because they are final, subclasses cannot re-enable them.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;

import org.checkerframework.checker.nullness.qual.Nullable;

@NonnullByDefault
public abstract class ImmutableListIterator<E>
extends UnmodifiableIterator<E>
implements ListIterator<E> {
    @Override
    @Deprecated
    public final void add(@Nullable E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(@Nullable E e) {
        throw new UnsupportedOperationException();
    }
}
