/*
 * Stores each onNext value; onError clears it, keeps the throwable and calls countDown.
 */
package unnamed;

public final class BlockingObserver<T> extends LatchObserver<T> {

    @Override public void onNext(final T obj) {
        this.value = obj;
    }

    @Override public void onError(final Throwable throwable) {
        this.value = null;
        this.error = throwable;
        this.countDown();
    }
}
