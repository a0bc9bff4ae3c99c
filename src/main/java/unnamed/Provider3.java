package unnamed;

@InterfaceMarker
public interface Provider3<T> {
  /** Gets a result. */
  T get();
}
