/*
 * Declares a single lookup that maps a class to its Descriptor.
 */
package unnamed;

public interface AdapterProvider {
  Descriptor getAdapter(Class<?> clazz);
}
