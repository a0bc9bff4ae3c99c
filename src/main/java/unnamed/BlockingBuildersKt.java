/*
 * Runs a suspending block to completion on the calling thread. It first chooses an event loop and
 * builds the coroutine context, then passes both to CoroutineLauncher.launchBlocking.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BlockingBuildersKt {

    public static Object runBlocking$default(
            CoroutineContext coroutineContext,
            Function2 function2,
            int i,
            Object obj) {
        // Bit 0 of the mask i marks the context argument as omitted: i = 1 uses EmptyContext, and
        // i = 0 passes coroutineContext through to CoroutineLauncher.runBlocking.
        return CoroutineLauncher.runBlocking((i & 1) != 0 ? EmptyContext.INSTANCE : coroutineContext, function2);
    }

    public static final <T> T runBlocking(
            CoroutineContext coroutineContext,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        try {
            CoroutineContext plus;
            CoroutineEventLoop eventLoop;
            // If the caller's context already has a dispatcher, the current event loop is reused if there
            // is one. Otherwise an event loop is obtained and added to the context.
            ContinuationInterceptor interceptor = (ContinuationInterceptor) coroutineContext.get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                // On this path eventLoop may be null, and the caller's context is used unchanged.
                eventLoop = EventLoopHolder.INSTANCE.currentOrNull();
                plus = CoroutineContexts.newCoroutineContext(GlobalCoroutineScope.INSTANCE, coroutineContext);
            } else {
                eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
                // The obtained loop is added to the caller's context before the global scope's
                // context is merged in.
                plus = CoroutineContexts.newCoroutineContext(GlobalCoroutineScope.INSTANCE, coroutineContext.plus(eventLoop));
            }
            return CoroutineLauncher.launchBlocking(plus, eventLoop, function2);
        } catch (Throwable unexpectedException) {
            throw rethrow(unexpectedException);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is never checked at runtime. The RuntimeException
        // return type lets callers write throw rethrow(...), although the method never returns.
        throw (T) thrown;
    }
}
