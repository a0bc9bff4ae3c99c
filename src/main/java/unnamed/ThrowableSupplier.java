/*
 * Factory for a Throwable type that is itself a ThrowableSupplier of its own type.
 */
package unnamed;

public interface ThrowableSupplier<T extends Throwable & ThrowableSupplier<T>> {
    T create();
}
