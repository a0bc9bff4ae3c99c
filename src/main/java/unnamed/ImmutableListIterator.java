package unnamed;

import java.util.ListIterator;

@NonnullByDefault
public abstract class ImmutableListIterator<E>
extends ImmutableIterator<E>
implements ListIterator<E> {
    /**
     * add and set always throw and are final, so no subclass can make it mutable.
     */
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
