/*
 * Builds a Holder that takes one handle from provider at creation and maps its current value
 * through mapper on each get.
 */
package unnamed;

public final class ValueSupplierFactory {
   public static final Holder create(final Provider5 provider, final Mapper3 mapper) {
      provider.getClass();
      mapper.getClass();
      return new Holder() {
         public final Handle handle = provider.provide();

         @Override
         public Mapper3 get() {
            return mapper.map(handle.get());
         }
      };
   }
}
