/*
 * Empty abstract class that only carries the type parameter E and the NonnullByDefault2
 * annotation.
 */
package unnamed;

@NonnullByDefault2
public abstract class TypeHolder<E> {
}
