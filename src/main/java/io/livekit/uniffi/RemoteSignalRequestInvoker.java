package io.livekit.uniffi;

import unnamed.Unit;
import unnamed.LambdaBase;
import unnamed.RemoteDataTrackManagerDelegate;
import unnamed.Callback2;

/**
 * The request buffer is lifted to a byte array only when dispatch runs. A decoding failure lands
 * in the caller's try.
 */
public final class RemoteSignalRequestInvoker extends LambdaBase implements Callback2<Unit> {
    public RemoteSignalRequestInvoker(RemoteDataTrackManagerDelegate uniffiObj,RustBuffer.ByValue request) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.request = request;
    }

    final RemoteDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue request;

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
