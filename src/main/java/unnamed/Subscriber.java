/*
 * Declares a callback that pushes values into an RxJava Emitter and may throw.
 */
package unnamed;

import io.reactivex.Emitter;

public interface Subscriber<T> {
   void subscribe(Emitter<T> observer) throws Exception;
}
