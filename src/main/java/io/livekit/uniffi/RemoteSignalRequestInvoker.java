/*
 * Does the same job as the local signal-request invoker, but for the remote delegate. invoke calls
 * dispatch, which lifts the request buffer into a byte array and calls onSignalRequest with it.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteDataTrackManagerDelegate;
import kotlin.jvm.functions.Function0;

public final class RemoteSignalRequestInvoker extends Lambda<Unit> implements Function0<Unit> {
    public RemoteSignalRequestInvoker(RemoteDataTrackManagerDelegate uniffiObj,RustBuffer.ByValue request) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.request = request;
    }

    final RemoteDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue request;

    /**
     * Delegate exceptions are not caught here; they leave invoke.
     */
    public void dispatch() {
        uniffiObj.onSignalRequest(
            (byte[]) ByteArrayConverter.INSTANCE.liftToObject(request)
        );
    }

    @Override
    public Unit invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
