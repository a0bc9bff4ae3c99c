/*
 * Static helpers for Kotlin coroutine intrinsics: getCOROUTINE_SUSPENDED returns the Kotlin
 * runtime's COROUTINE_SUSPENDED marker, while suspendUnintercepted has no body and throws
 * MissingImplementationException whenever it is called.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineIntrinsicsKt extends IntrinsicsBase {
    public static final <T> Object suspendUnintercepted(OneArgFunction<? super ContinuationFrame<? super T>, ? extends Object> block, ContinuationFrame<? super T> frame) {
        throw new MissingImplementationException("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic");
    }

    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public static void yieldUndispatched$annotations() {
    }
}
