/*
 * A single-method function that maps a T input to an R result.
 */
package unnamed;

public interface Mapper<T, R> {
    R apply(T input);
}
