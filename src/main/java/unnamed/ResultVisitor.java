/*
 * Visitor that computes a result of type R from an RxJava Completable.
 */
package unnamed;

import io.reactivex.Completable;

public interface ResultVisitor<R> {
    R visit(Completable completable);
}
