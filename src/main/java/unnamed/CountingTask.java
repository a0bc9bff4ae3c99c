/*
 * Adds to BaseTask a public atomic counter that starts at zero and is safe for concurrent
 * increments.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class CountingTask extends BaseTask {
    public final AtomicInteger counter = new AtomicInteger();
}
