/*
 * Kotlin property type that is also a no-argument function. It adds a delegate accessor and a
 * getter narrowed to the nested Getter type.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public interface ReadOnlyPropertyDelegate<V> extends KProperty<V>, Function0<V> {
   V get();

   Object getDelegate();

   @Override
   ReadOnlyPropertyDelegate.Getter<V> getGetter();

   public interface Getter<V> extends KProperty.Getter<V>, Function0<V> {
   }
}
