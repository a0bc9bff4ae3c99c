package unnamed;

/**
 * Basically a Consumer that also accepts what index is being accepted.
 */
public interface IndexedConsumer<T> {
  /**
   * The index is an int, so positions above Integer.MAX_VALUE cannot be reported.
   */
  void accept(T value, int index);
}
