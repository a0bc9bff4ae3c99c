/*
 * Runs when the native side drops a foreign future. It takes the future's Job out of the
 * foreign-future handle map by id and cancels it unless it has already completed.
 */
package io.livekit.uniffi;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class uniffiForeignFutureDroppedCallbackImpl implements UniffiForeignFutureDroppedCallback {

    public static final uniffiForeignFutureDroppedCallbackImpl INSTANCE = new uniffiForeignFutureDroppedCallbackImpl();

    private uniffiForeignFutureDroppedCallbackImpl() {
    }

    @Override // io.livekit.uniffi.UniffiForeignFutureDroppedCallback
    public void callback(long handleId) {
        Job job = RustCallChecker.getForeignFutureHandleMap().remove(handleId);
        if (job.isCompleted()) {
            return;
        }
        // A null cause makes Job.cancel use its default CancellationException.
        job.cancel((CancellationException) null);
    }
}
