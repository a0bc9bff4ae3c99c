/*
 * Flow that, when collected, calls a stored suspending block with the collector and the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.AbstractFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that runs the given block when collected.
 */
public final class SafeFlow<T> extends AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;


    public SafeFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        this.block = (Function2)block;
    }

    @Override
    public Object collectSafely(FlowCollector<? super T> s, Continuation<? super Unit> $completion) {
        Object complementOfTInterval =this.block.invoke(s, $completion);
        // If the block suspended, the COROUTINE_SUSPENDED marker is passed back so the caller
        // suspends too; otherwise the block's result is replaced by Unit.
        return complementOfTInterval== IntrinsicsKt.getCOROUTINE_SUSPENDED() ? complementOfTInterval : Unit.INSTANCE;
    }
}
