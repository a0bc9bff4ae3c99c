/*
 * Wraps blocking waits on executor termination, latches, conditions, futures, joins, queues,
 * sleeps, semaphores and locks so that an interrupt does not end the wait. Each method catches
 * InterruptedException, records it, and retries. Timed variants fix a deadline up front and retry
 * with only the time left. The finally block sets the thread's interrupt flag again once the wait
 * ends, whether it returned or threw, so callers still observe the interrupt afterwards.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import static java.util.concurrent.TimeUnit.NANOSECONDS;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

@ParametersAreNonnullByDefault
public final class Uninterruptibles {
    /**
     * Waits with no practical limit and throws IllegalStateException through checkState if
     * awaitTermination reports false. Long.MAX_VALUE nanoseconds makes end overflow, but end -
     * System.nanoTime() still yields the right remaining time because the subtraction wraps back.
     */
    public static void awaitTerminationUninterruptibly(ExecutorService executor) {
        Preconditions.checkState(tryAwaitTermination(executor, Long.MAX_VALUE, TimeUnit.NANOSECONDS));
    }

    /**
     * Returns what the last awaitTermination call reported. Example: a 2 second timeout
     * interrupted after 0.5 seconds retries with about 1.5 seconds, and once the deadline has
     * passed the retry is given zero or less.
     */
    public static boolean tryAwaitTermination(
            ExecutorService executor, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    return executor.awaitTermination(remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            // The flag is restored only here, after the loop, because setting it inside the loop
            // would make the next wait throw again at once.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Blocks until the count reaches zero, however often the thread is interrupted.
     */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    latch.await();
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns true if the count reached zero before the deadline and false on timeout.
     */
    public static boolean tryAwaitLatch(
            CountDownLatch latch, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    return latch.await(remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The caller must hold the lock tied to the condition, as Condition.await requires; returns
     * false when the time ran out before a signal.
     */
    public static boolean tryAwaitCondition(
            Condition condition, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    return condition.await(remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Failures inside the task still surface as ExecutionException; only InterruptedException is
     * absorbed.
     */
    @NonNull
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Throws TimeoutException when the deadline passes before the result is ready; interrupts only
     * shorten the next attempt by the time already spent.
     */
    @NonNull
    public static <V> V tryGetUninterruptibly(
            Future<V> future, long timeout, TimeUnit unit)
            throws ExecutionException, TimeoutException {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    return future.get(remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits for the thread to die, with no time limit.
     */
    public static void joinUninterruptibly(Thread toJoin) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    toJoin.join();
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns nothing either way, so callers check thread.isAlive() to learn whether the thread
     * finished in time; TimeUnit.timedJoin does not wait at all once the remaining time is zero or
     * less.
     */
    public static void tryJoinUninterruptibly(Thread thread, long timeout, TimeUnit unit) {
        Preconditions.checkNotNull(thread);
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    NANOSECONDS.timedJoin(thread, remainingNanos);
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Blocks until the queue has room for the element.
     */
    public static <E> void putUninterruptibly(BlockingQueue<E> queue, E element) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    queue.put(element);
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Sleeps the full duration in total: an interrupt after 300 ms of a 1 s sleep resumes with
     * about 700 ms left.
     */
    public static void sleepUninterruptibly(long sleepFor, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(sleepFor);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    NANOSECONDS.sleep(remainingNanos);
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Blocks until an element is available and returns it.
     */
    public static <E> E takeUninterruptibly(BlockingQueue<E> queue) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return queue.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns true only if all the requested permits were obtained before the deadline; on false
     * none of them are held.
     */
    public static boolean tryAcquireUninterruptibly(
            Semaphore semaphore, int permits, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    return semaphore.tryAcquire(permits, remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Single-permit shorthand for tryAcquireUninterruptibly.
     */
    public static boolean tryAcquireOneUninterruptibly(
            Semaphore semaphore, long timeout, TimeUnit unit) {
        return tryAcquireUninterruptibly(semaphore, 1, timeout, unit);
    }

    /**
     * On true the caller holds the lock and must unlock it; on false it holds nothing.
     */
    public static boolean tryLockUninterruptibly(
            Lock lock, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    return lock.tryLock(remainingNanos, NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
