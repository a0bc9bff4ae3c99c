/*
 * Provides a coroutine event loop whose getThread returns the thread supplied at construction.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadHolder extends EventLoopImplBase {

    public final Thread thread;

    public ThreadHolder(final Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
