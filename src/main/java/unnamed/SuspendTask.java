/*
 * Suspendable step whose next takes a Continuation for a PairValue result; EMPTY is a shared
 * marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * 挂起执行体
 */
public interface SuspendTask {
    Object next(Continuation<? super PairValue> $completion);

    Empty EMPTY = Empty.INSTANCE;

    final class Empty {
        public static final Empty INSTANCE = new Empty();
    }

}
