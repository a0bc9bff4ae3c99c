/*
 * Read-only delegate contract: it returns a V for the owning object and the Kotlin property being
 * read.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T, V> {
    V getValue(T thisRef, KProperty<?> propertyReference);
}
