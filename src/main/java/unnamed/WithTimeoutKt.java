/*
 * Select helpers: onTimeout registers the select clause of a new OnTimeout(timeout) with the
 * builder, paired with the given block; onTimeoutDuration first converts its duration with
 * DelayKt.toDelayMillis.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class WithTimeoutKt {
    public static final <R> void onTimeout(SelectBuilder<? super R> builder, long timeout, Function1<? super Continuation<? super R>, ? extends Object> function1) {
        builder.invoke(new OnTimeout(timeout).getSelectClause(), function1);
    }

    public static final <R> void onTimeoutDuration(SelectBuilder<? super R> builder, long duration, Function1<? super Continuation<? super R>, ? extends Object> function1) {
        onTimeout(builder, DelayKt.toDelayMillis(duration), function1);
    }
}
