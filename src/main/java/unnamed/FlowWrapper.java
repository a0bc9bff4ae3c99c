/*
 * Pairs a SharedFlow with a Job and forwards replay-cache reads and collection straight to the
 * upstream flow. Operator fusion, such as buffer or context changes, goes through fuseSharedFlow
 * with this wrapper as the source. The fused result is therefore built around the wrapper, not the
 * bare upstream.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FlowWrapper<T>
implements SharedFlow<T>,
CancellableFlow<T>,
FusibleFlow<T> {
    private final Job job;
    public final SharedFlow<T> upstream;

    public FlowWrapper(SharedFlow<? extends T> upstream, Job job) {
        // The upstream is only read from, so exposing SharedFlow<? extends T> as SharedFlow<T>
        // yields only values of T.
        this.upstream = (SharedFlow<T>) upstream;
        this.job = job;
    }

    @Override
    public Flow<T> fuse(CoroutineContext coroutineContext, int n, BufferOverflow bufferOverflow) {
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext, n, bufferOverflow);
    }

    @Override
    public List<T> getReplayCache() {
        return this.upstream.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Passes the same continuation through, so suspension and cancellation follow the
        // upstream's collect.
        return this.upstream.collect(collector, continuation);
    }
}
