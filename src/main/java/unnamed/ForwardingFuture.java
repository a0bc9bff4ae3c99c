/*
 * Implements Future by passing each call, unchanged, to the future returned by delegate(), so
 * subclasses override only the methods whose behaviour they change. SimpleForwardingFuture fixes
 * that delegate once at construction and rejects null there.
 */
package unnamed;

import com.google.common.collect.ForwardingObject;
import com.google.common.base.Preconditions;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@ParametersAreNonnullByDefault
public abstract class ForwardingFuture<V> extends ForwardingObject implements Future<V> {

    /**
     * Read anew on every forwarded call; results, cancellation and completion state all come from
     * whatever future it returns.
     */
    @Override
    public abstract Future<? extends V> delegate();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate().cancel(mayInterruptIfRunning);
    }

    @NonNull
    @Override
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate().get();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate().isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate().isDone();
    }

    @NonNull
    @Override
    public V get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate().get(timeout, unit);
    }

    public abstract static class SimpleForwardingFuture<V> extends ForwardingFuture<V> {

        public final Future<V> future;

        public SimpleForwardingFuture(Future<V> future) {
            // checkNotNull throws NullPointerException for null, so delegate() never returns null.
            this.future = Preconditions.checkNotNull(future);
        }

        @Override
        public final Future<V> delegate() {
            return future;
        }

    }

}
