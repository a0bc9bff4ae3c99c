package unnamed;

public interface ReadOnlyPropertyDelegate<V> extends fh6<V>, us4<V> {
   V get();

   /**
    * Returns the object this property reads from.
    */
   Object getDelegate();

   @Override
   ReadOnlyPropertyDelegate.Getter<V> getGetter();

   public interface Getter<V> extends fh6.c<V>, us4<V> {
   }
}
