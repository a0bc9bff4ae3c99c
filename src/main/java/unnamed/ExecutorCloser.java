package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closes an executor: no new tasks, then waits until the queued ones have run. An interrupt while
 * waiting stops the running tasks and is kept on the calling thread.
 */
public final class ExecutorCloser {
    private ExecutorCloser() {
    }

    public static void close(ExecutorService executor) {
        if (executor.isTerminated()) return;
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    public static void closeExecutor(ExecutorService executor) {
        close(executor);
    }

    public static void closeQuietly(ExecutorService executor) {
        try {
            close(executor);
        } catch (RuntimeException ignored) {
            // closing is best effort here
        }
    }
}
