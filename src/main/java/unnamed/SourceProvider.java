package unnamed;

/**
 * Supplies the publisher that emits values of type T.
 */
public interface SourceProvider<T> {
    Publisher2<T> source();
}
