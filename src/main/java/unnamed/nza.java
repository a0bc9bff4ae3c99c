package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class nza<T> extends zb6 {
    public final ny0<T> f;

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public void D(Throwable th) {
        // A uz1 state resumes f with its failure. Any other state resumes f with bc6.h of that
        // state.
        Object state = B().G0();
        if (state instanceof uz1) {
            Continuation continuation = this.f;
            hza.a companion = hza.b;
            continuation.resumeWith(hza.b(ResultKt.createFailure(((uz1) state).a)));
            return;
        }
        Continuation continuation2 = f;
        hza.a companion2 = hza.b;
        continuation2.resumeWith(hza.b(bc6.h(state)));
    }

    public nza(ny0<? super T> continuation) {
        this.f = (ny0<T>) continuation;
    }
}
