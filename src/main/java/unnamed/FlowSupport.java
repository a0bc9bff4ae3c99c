package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.debug.internal.DebugProbesKt;

/**
 * Both helpers only delegate to kotlinx's DebugProbesKt and keep no state.
 */
public final class FlowSupport {

    public static final <T> Continuation<T> wrapSubscriber(Continuation<? super T> cont) {
        return DebugProbesKt.probeCoroutineCreated(cont);
    }

    public static final <T> void closeSubscriber(Continuation<? super T> cont) {
        DebugProbesKt.probeCoroutineResumed(cont);
    }
}
