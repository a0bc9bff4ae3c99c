/*
 * Generic set with three static factories: create starts at capacity 3, createWithCapacity takes
 * the given value, and copyOf passes c1.l(elements) as the capacity and then adds every element.
 * The i override returns a new ElementCountTable of the given size.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

@NonnullByDefault2
public final class ArrayBackedSet<E> extends com.google.common.collect.c<E> {
    public static <E> ArrayBackedSet<E> create() {
        return createWithCapacity(3);
    }

    public static <E> ArrayBackedSet<E> createWithCapacity(int expectedSize) {
        return new ArrayBackedSet<>(expectedSize);
    }

    public static <E> ArrayBackedSet<E> copyOf(Iterable<? extends E> elements) {
        ArrayBackedSet<E> set = createWithCapacity(com.google.common.collect.c1.l(elements));
        CollectionsKt.addAll(set, elements);
        return set;
    }

    public ArrayBackedSet(int capacity) {
        super(capacity);
    }

    @Override
    public com.google.common.collect.d1<E> i(int size) {
        return new ElementCountTable<>(size);
    }
}
