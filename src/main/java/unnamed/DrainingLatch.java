/*
 * Adds drain, which counts down repeatedly until the count reaches zero, releasing every waiter.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class DrainingLatch extends CountDownLatch {

    public DrainingLatch(int count) {
        super(count);
    }

    public void drain() {
        for (long remaining = getCount(); remaining > 0L; remaining = getCount()) {
            countDown();
        }
    }

}
