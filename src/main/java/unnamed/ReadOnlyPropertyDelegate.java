package unnamed;

import kotlin.jvm.functions.Function0;

public interface ReadOnlyPropertyDelegate<V> extends fh6<V>, Function0<V> {
   V get();

   /**
    * Returns the object this property reads from.
    */
   Object getDelegate();

   @Override
   ReadOnlyPropertyDelegate.Getter<V> getGetter();

   public interface Getter<V> extends fh6.c<V>, Function0<V> {
   }
}
