/*
 * Forwards scheduling calls to a ScheduledExecutorService after passing each task through
 * wrapRunnable or wrapCallable. The four scheduling overrides are final, so subclasses cannot
 * change how tasks are handed to the delegate. The delegate field keeps the
 * ScheduledExecutorService type that these overrides call.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@ApiMarker4
public abstract class ScheduledExecutorWrapper extends ForwardingExecutor implements ScheduledExecutorService, AutoCloseable {

  public final ScheduledExecutorService delegate;

  public ScheduledExecutorWrapper(final ScheduledExecutorService delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public void close() {
    // Passes this wrapper itself, rather than the delegate, to ExecutorCloser.closeExecutor.
    ExecutorCloser.closeExecutor(this);
  }

  @Override
  public final ScheduledFuture<?> schedule(final Runnable command, final long delay, final TimeUnit unit) {
    return delegate.schedule(wrapRunnable(command), delay, unit);
  }

  @Override
  public final <V> ScheduledFuture<V> schedule(final Callable<V> callable, final long delay, final TimeUnit unit) {
    return delegate.schedule(wrapCallable(callable), delay, unit);
  }

  @Override
  public final ScheduledFuture<?> scheduleAtFixedRate(final Runnable command,
                                                final long initialDelay,
                                                final long period,
                                                final TimeUnit unit) {
    // The command is wrapped once per call, so every periodic run executes the same wrapped
    // Runnable.
    return delegate.scheduleAtFixedRate(wrapRunnable(command), initialDelay, period, unit);
  }

  @Override
  public final ScheduledFuture<?> scheduleWithFixedDelay(final Runnable command,
                                                   final long initialDelay,
                                                   final long delay,
                                                   final TimeUnit unit) {
    return delegate.scheduleWithFixedDelay(wrapRunnable(command), initialDelay, delay, unit);
  }

}
