/*
 * Converts a whole Observable of T into a single result of type R.
 */
package unnamed;

import io.reactivex.Observable;

public interface Mapper2<T, R> {
    R apply(Observable<T> source);
}
